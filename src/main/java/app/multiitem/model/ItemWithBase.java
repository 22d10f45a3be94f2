/*
 * Narrows Item's holder to an InputHolderManager through a covariant return type.
 */
package app.multiitem.model;

public interface ItemWithBase extends Item {

    com.dawn.libmultiitem.adapter.holder.InputHolderManager getHolder();
}
