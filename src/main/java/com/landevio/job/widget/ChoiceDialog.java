/*
 * Two-button confirmation dialog with a title and a message. Callers set the texts and both
 * listeners before showing it. onCreate inflates dialog_choice, binds the views and copies the
 * stored texts in. Each button click calls its listener and then dismisses the dialog.
 */
package com.landevio.job.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landevio.job.R;

public class ChoiceDialog extends Dialog {
    private OnSureChickListener onSureChickListener;
    private OnCancelChickListener onCancelChickListener;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_content)
    TextView tvDialogContent;
    Context mContext;
    private String titleText;
    private String contentText;

    public ChoiceDialog(Context context) {
        // Theme 0 selects the default dialog theme.
        this(context, 0);
    }

    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * The text is only stored here and reaches the view in onCreate, which runs on the first show,
     * so later calls do not change a dialog that is already created.
     */
    public void setTitleText(String text) {
        this.titleText = text;
    }

    public void setContentText(String text) {
        this.contentText = text;
    }

    public void setOnCancelChickListener(OnCancelChickListener listener) {
        this.onCancelChickListener = listener;
    }

    public void setOnSureChickListener(OnSureChickListener listener) {
        this.onSureChickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        // Binding must follow setContentView, because it searches the content view for the ids.
        ButterKnife.bind(this);
        //init data
        tvDialogTitle.setText(titleText);
        tvDialogContent.setText(contentText);
    }

    @OnClick({R.id.btn_dialog_cancel, R.id.btn_dialog_ok})
    public void onViewClicked(View view) {
        // Both listeners are called without a null check, so each must be set before its button is
        // clicked or a NullPointerException is thrown.
        switch (view.getId()) {
            case R.id.btn_dialog_cancel:
                // The listener runs while the dialog is still showing; dismiss follows it.
                this.onCancelChickListener.onClick(view);
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                this.onSureChickListener.onClick(view);
                dismiss();
                break;
        }
    }

    public interface OnSureChickListener {
        void onClick(View view);
    }

    public interface OnCancelChickListener {
        void onClick(View view);
    }
}
