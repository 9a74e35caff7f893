package com.welvara.mijnhyundai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvara.mijnhyundai.activity.MijnHyundai;

/**
 * A TextView shown in the bold Hyundai font, used as the label of the regular button.
 */
public class TextViewBold extends TextView {

	/**
	 * Before MijnHyundai has loaded the font is null, and the text falls back to the default bold
	 * typeface.
	 */
	public TextViewBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(MijnHyundai.getHyundaiFont(), Typeface.BOLD);
	}

}
