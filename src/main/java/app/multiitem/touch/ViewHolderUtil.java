/*
 * Recovers the BaseViewHolder stored as the view's tag under key -121, logging an error and
 * returning null when that tag is absent or of another type.
 */
package app.multiitem.touch;

import android.util.Log;
import android.view.View;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

public class ViewHolderUtil {

    public static BaseViewHolder findHolder(View view) {
        Object tag = view.getTag(-121);
        if (tag == null || !(tag instanceof BaseViewHolder)) {
            Log.e("BaseViewHolder", "没有通过item view的tag没获取到ViewHolder");
            return null;
        }
        return (BaseViewHolder) tag;
    }
}
