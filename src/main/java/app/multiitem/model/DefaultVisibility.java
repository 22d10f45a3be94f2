/*
 * Keeps the visibility that SwipeCallback hides and restores during drags in a plain field,
 * starting at View.VISIBLE.
 */
package app.multiitem.model;

import android.view.View;

public class DefaultVisibility implements Visibility {

    protected int visibility = View.VISIBLE;

    @Override
    public int getVisibility() {
        return visibility;
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
