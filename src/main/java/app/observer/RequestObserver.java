package app.observer;

/**
 * One request's callbacks: results arrive through onNext, then completion or an error.
 */
public interface RequestObserver<T>{

    void onCompleted();//请求完成

    void onError(Throwable e); //发生错误

    void onNext(T t);//返回结果

}
