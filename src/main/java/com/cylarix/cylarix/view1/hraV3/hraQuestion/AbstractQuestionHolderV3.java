/*
 * Shared base for the question rows of a RecyclerView list. It holds the bound question and
 * renders its text in a fixed point size, adding a bold, enlarged asterisk when the question is
 * required. It also shows an info button that opens a dialog with the question's extra text.
 * Subclasses must set question, and isSubmitted, before calling showQuestionText or
 * onBindViewHolderBase, because both read question directly.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import static android.graphics.Typeface.BOLD;
import static androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY;

import android.app.Service;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public abstract class AbstractQuestionHolderV3 extends RecyclerView.ViewHolder  {
    @BindView(R.id.txtQuestionText) TextView txtQuestionText;

    @BindView(R.id.bntInfo) ImageView bntInfo;

    protected HraV3Question question;

    /**
     * Subclasses set this to the inverse of their canEdit argument while binding, and pass it on
     * to answer lookup and validation.
     */
    boolean isSubmitted = false;

    public AbstractQuestionHolderV3(View itemView) {
        super(itemView);
    }

    /**
     * Text size in points (COMPLEX_UNIT_PT), used for question text and for subclass inputs and
     * options. It is a mutable static, so a change applies to every row bound afterwards.
     */
    public static int HRA_FONT_SIZE = 9;


    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so rows line up whether
     * or not extra text exists. Each bind replaces the click listener, and the listener reads the
     * question field only when the button is clicked.
     */
    protected void onBindViewHolderBase() {
        if(question.getDetail().getMoreInfoText() != null) {
            bntInfo.setVisibility(View.VISIBLE);
            bntInfo.setOnClickListener(view -> showInfo());
        }else {
            bntInfo.setVisibility(View.INVISIBLE);
        }
    }

    protected void showQuestionText() {
        // txtQuestionText is bound as optional, so in a layout without it the field stays null and
        // the text step is skipped.
        if(txtQuestionText != null) {
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            if (question.isOptional()) {
                txtQuestionText.setText(question.getDetail().getText());
            } else {
                // Required questions get a bold, slightly larger asterisk
                SpannableString original = new SpannableString(question.getDetail().getText() + " *");
                // The spans cover the appended space and asterisk. For "Age" the string is "Age
                // *", length 5, so both spans run from index 3 to 5.
                int startIndex = original.length() - 2;
                int endIndex = original.length();
                original.setSpan(new StyleSpan(BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                original.setSpan(new RelativeSizeSpan(1.2f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtQuestionText.setText(original);
            }

        }
    }

    private void showInfo(){
        WebView webView = new WebView(bntInfo.getContext());
        // HtmlCompat first parses the extra text into a Spanned, and toString flattens it, so the
        // WebView receives the text content of the markup rather than its tags.
        String result = HtmlCompat.fromHtml(question.getDetail().getMoreInfoText(), FROM_HTML_MODE_LEGACY).toString();
        webView.loadData(result,"text/html", "utf-8");

        AlertDialog.Builder builder = new AlertDialog.Builder(bntInfo.getContext());
        // The OK button has no listener; pressing it just closes the dialog.
        builder.setView(webView).setNeutralButton("OK", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Hides the soft keyboard for the window that holds the given view, using that view's window
     * token.
     */
    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm =(InputMethodManager) view.getContext().
                getSystemService(Service.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
