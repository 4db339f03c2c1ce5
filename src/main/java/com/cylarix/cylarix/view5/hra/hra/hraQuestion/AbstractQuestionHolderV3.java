/*
 * Base for RecyclerView rows that show one HraV3Question. A subclass stores the question in the
 * protected field, then calls showQuestionText to render its text and onBindViewHolderBase to set
 * up the info button. Required questions get a trailing asterisk that is bold and 1.2 times
 * larger; optional ones show plain text. When more-info text exists, the info button opens a
 * dialog whose WebView shows it. isSubmitted is a flag that subclasses set.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.content.Context;
import android.graphics.Typeface;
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

public abstract class AbstractQuestionHolderV3 extends RecyclerView.ViewHolder {

    /**
     * Text size in sp, used here and for subclass option text. Because it is a mutable static, a
     * change affects every row bound afterwards.
     */
    public static int HRA_FONT_SIZE = 9;

    @BindView(R.id.txtQuestionText)
    TextView txtQuestionText;

    @BindView(R.id.bntInfo)
    ImageView bntInfo;

    protected HraV3Question question;
    boolean isSubmitted = false;

    public AbstractQuestionHolderV3(View itemView) {
        super(itemView);
    }

    /**
     * question must already be set, since its detail is dereferenced. INVISIBLE, not GONE, keeps
     * the button's space reserved in the layout.
     */
    protected void onBindViewHolderBase() {
        if (question.getDetail().getMoreInfoText() != null) {
            bntInfo.setVisibility(View.VISIBLE);
            bntInfo.setOnClickListener( v -> {
                showInfo();
            });
        } else {
            bntInfo.setVisibility(View.INVISIBLE);
        }
    }

    protected void showQuestionText(){
        // txtQuestionText is bound optionally, so rows whose layout lacks it skip the text
        // entirely.
        if(txtQuestionText != null){
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) HRA_FONT_SIZE);
            if (question.isOptional()) {
                txtQuestionText.setText(question.getDetail().getText());
            } else {
                // Create a SpannableString with the question text
                SpannableString spannable = new SpannableString(question.getDetail().getText() + " *");

                // Set the style of the asterisk to bold
                spannable.setSpan(new StyleSpan(Typeface.BOLD), spannable.length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set the size of the asterisk to be slightly larger
                spannable.setSpan(new RelativeSizeSpan(1.2f), spannable.length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set the text to the TextView
                txtQuestionText.setText(spannable);
            }
        }


    }

    private void showInfo() {
        WebView webView = new WebView(bntInfo.getContext());
        // fromHtml first turns the HTML into plain text, and that text is then loaded as
        // text/html, so the markup is stripped before the WebView sees it.
        String data = HtmlCompat.fromHtml(question.getDetail().getMoreInfoText(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        webView.loadData(data, "text/html", "utf-8");
        
        AlertDialog.Builder alert = new AlertDialog.Builder(bntInfo.getContext());
        alert.setView(webView) 
             .setNeutralButton("OK", null);
        
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Closes the soft keyboard tied to v's window token, so v should be attached to a window.
     */
    protected void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
