/*
 * Shows a non-cancelable notice dialog with an optional title, a body text and one confirm button.
 * The constructor only stores the texts. onCreate inflates a layout looked up by resource name,
 * finds the three views and fills them. The confirm button is the only way to close the dialog.
 */
package com.syvidex.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvidex.sdk.utils.Util;

/** 自定义弹窗 */
public class AntiaddictionDialog extends Dialog {

    /**
     * Kept so the layout and view ids can be looked up against this context's package name.
     */
    private Context context;

    private String title;
    private String content;

    private TextView textView_title;
    private TextView textView_content;
    private TextView textView_confirm;


    public AntiaddictionDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(Util.getIdByName("yx_dialog_andiaddiction_tips", "layout", context.getPackageName(), context), null);


        textView_content = contentView.findViewById(Util.getIdByName("textView_dialog_andiaddiction_content", "id", context.getPackageName(), context));

        textView_title = contentView.findViewById(Util.getIdByName("textView_dialog_andiaddiction_title", "id", context.getPackageName(), context));
        textView_confirm = contentView.findViewById(Util.getIdByName("button_dialog_andiaddiction", "id", context.getPackageName(), context));

        // Turns off back-key and outside-touch dismissal, so the dialog closes only through the
        // confirm listener set in initContent.
        setCancelable(false);
        // Must follow the findViewById calls above, because it dereferences all three view fields.
        initContent();

        setContentView(contentView);

    }

    private void initContent() {
        // A null or empty title removes the title view from the layout with GONE, not just hiding
        // it.
        if(TextUtils.isEmpty(title)){
            textView_title.setVisibility(View.GONE);
        }else{
            textView_title.setText(title);
        }
        textView_content.setText(content);

        textView_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AntiaddictionDialog.this.dismiss();
            }
        });

    }

}
