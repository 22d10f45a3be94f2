/*
 * Holds a process-wide ApiClient and creates Retrofit services from it. configure or init stores
 * the base URL, the header store and the timeout in static fields. These are read only once, when
 * the single instance is created, so they must be set before the first getInstance call.
 */
package app.net;

public class ApiManager {
    private ApiManager() {
    }

    /**
     * Reads the static fields at the moment the instance is created. A configure call made after
     * the first getInstance has no effect on this client.
     */
    private ApiClient client = new ApiClient(baseUrl, headerStore, timeoutSeconds);

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApiManager instance;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    //后台接口的基地址
    private static String baseUrl;
    //headers
    private static HeaderStore headerStore;
    //超时的时间
    private static int timeoutSeconds = 60;

    public static void init(String baseUrl, HeaderStore headerStore) {
        // init always uses a 60-second timeout.
        configure(baseUrl, headerStore, 60);
    }

    /**
     * 初始化
     *
     * @param baseUrl       接口基地址
     * @param headerStore   配置头部
     * @param timeoutSeconds 超时的时间
     */
    public static void configure(String baseUrl, HeaderStore headerStore, int timeoutSeconds) {
        ApiManager.baseUrl = baseUrl;
        ApiManager.timeoutSeconds = timeoutSeconds;
        ApiManager.headerStore = headerStore;
    }

    public <T> T create2(Class<T> service) {
        return client.getRetrofit().create(service);
    }

}
