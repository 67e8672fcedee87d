/*
 * Screen for typing one remark. It prefills the text field from the launching intent's "title"
 * extra and shows an add or edit heading. When the toolbar's right button is pressed, it returns
 * the text as "remarks" and the incoming "type" as an OK result, then closes.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;

public class NewBookRemarkActivity extends BaseTooBarActivity {


    @BindView(R.id.ed_book_tips)
    EditText mEdBookTips;

    private int position;
    private String type = "";
    private String title = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_new_book_remark;
    }

    @Override
    public void initTooBar() {
        // title is filled from the intent in initView; an empty value selects the add heading and
        // anything else selects the edit heading.
        if (StringUtil.isEmpty(title)) {
            setTitleAndRight("添加备注", "保存");
        } else {
            setTitleAndRight("编辑备注", "保存");
        }
    }

    @Override
    public void rightAction() {
        super.rightAction();
        Intent intent = new Intent();
        // type is echoed back exactly as received, or as an empty string if the intent had no such
        // extra.
        intent.putExtra("type", type);
        intent.putExtra("remarks", mEdBookTips.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type", "");
            title = bundle.getString("title", "");
        }
        mEdBookTips.setText(title);
        // Puts the cursor after the prefilled text; for an empty title this is position 0.
        mEdBookTips.setSelection(mEdBookTips.getText().toString().length());
    }


}
