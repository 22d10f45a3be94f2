package com.elsaria.writing.huawei.ui.writingdrag;

/**
 * A sentence shown in the assist panels (LeftPanelAdapter, RightPanelAdapter,
 * SelectableItemPanel) and carried by drag.DragItem. It is a SentenceItem whose text the panels
 * read as its content.
 */
public class SlideItem extends SentenceItem {
    /**
     * Set when the item is shown in the right-hand (typed sentence) panel.
     */
    private boolean rightSide = false;

    public SlideItem() {
    }

    public SlideItem(String content) {
        setText(content);
    }

    public String getContent() {
        return getText();
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setRightSide(boolean rightSide) {
        this.rightSide = rightSide;
    }
}
