package com.syvidex.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the dialog's texts and that the button is its only way to close.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiaddictionDialogTest {
    @Test
    public void showsTitleAndContentAndOnlyTheButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntiaddictionDialog dialog = new AntiaddictionDialog(activity, "健康提示", "今日游戏时间已用完");
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView_dialog_andiaddiction_title);
        TextView content = dialog.findViewById(R.id.textView_dialog_andiaddiction_content);
        assertEquals("健康提示", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("今日游戏时间已用完", content.getText().toString());

        // Back must leave the dialog showing. Only the button dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_dialog_andiaddiction).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTitleIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty title hides the title view entirely (GONE), not just its text.
        AntiaddictionDialog dialog = new AntiaddictionDialog(activity, "", "今日游戏时间已用完");
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.textView_dialog_andiaddiction_title).getVisibility());
    }
}
