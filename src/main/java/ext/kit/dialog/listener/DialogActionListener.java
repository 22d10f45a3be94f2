package ext.kit.dialog.listener;

/**
 * The two answers of a confirm dialog (CommonDialog.Builder): the positive button calls
 * onConfirm, the negative one onCancel.
 */
public interface DialogActionListener {

    void onCancel();

    void onConfirm();
}
