package app.vision.service.text;

/**
 * The text the vision service found, read with Gson from the "common_text" JSON of its answer.
 */
public class TextResult {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
