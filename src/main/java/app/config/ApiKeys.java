package app.config;

/**
 * Ad position ids that the news hot-spot list uses in turn, page by page (GDT native ads).
 */
public final class ApiKeys {

    public static final String[] keys = {"YOUR_GDT_POS_ID_1", "YOUR_GDT_POS_ID_2"};

    private ApiKeys() {
    }
}
