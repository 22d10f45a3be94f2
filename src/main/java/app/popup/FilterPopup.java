/*
 * Shows a drop-down PopupWindow under an anchor view. It holds a vertical, divider-separated
 * RecyclerView driven by the caller's adapter, plus a button that closes it. The window is built
 * on the first show and reused afterwards, so the adapter and dismiss listener set at that point
 * stay in effect. Adapters passed to later shows are not applied. setOnDismissListener therefore
 * has to be called before the first show to take effect.
 */
package app.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import com.elsaria.writing.huawei.R;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.utils.DimenUtils;

import java.util.List;

public class FilterPopup<T> {

	private PopupWindow popupWindow;
	private PopupWindow.OnDismissListener dismissListener;

	@NonNull
	private View createContentView(View anchor, RvBaseAdapter<T> adapter) {
		View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_filter, null);
		RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(contentView.getContext(), DividerItemDecoration.VERTICAL);
		itemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(contentView.getContext(), R.color.gray_deeply)));
		recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(itemDecoration);
		contentView.findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		recyclerView.setAdapter(adapter);
		return contentView;
	}

	private void showPopup(View anchor, List list, RvBaseAdapter adapter) {
		if (popupWindow == null) {
			// The height is fixed at 300 dp converted to pixels, and the width matches the parent.
			int windowHeight = DimenUtils.dp2px(300, anchor.getContext());
			View contentView = createContentView(anchor, adapter);
			// The last argument makes the window focusable, so it takes key input while shown.
			popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, windowHeight, true);
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			popupWindow.setContentView(contentView);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(dismissListener);
		}
		// With zero offsets the window's top-left sits at the anchor's bottom-left.
		popupWindow.showAsDropDown(anchor, 0, 0);
	}

	public void dismiss() {
		// Does nothing before the first show or when the window is already hidden.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show(View anchor, List list, RvBaseAdapter adapter) {
		showPopup(anchor, list, adapter);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		dismissListener = listener;
	}
}
