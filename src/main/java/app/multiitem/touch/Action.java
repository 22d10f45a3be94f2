/*
 * No-argument callback that AbstractItem exposes through getAction; a lambda can implement it.
 */
package app.multiitem.touch;

/**
 * item 触发后执行的动作
 */
@FunctionalInterface
public interface Action {

    void run();
}
