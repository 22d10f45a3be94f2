/*
 * Contract every list item keeps: a holder manager plus a non-null description.
 */
package app.multiitem.model;

import androidx.annotation.NonNull;

public interface Item {

    com.dawn.libmultiitem.adapter.holder.ViewHolderManager getHolder();

    @NonNull
    String describe();
}
