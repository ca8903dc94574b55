package app.seller.report;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class AllowedCharsFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// editable input is cleaned in place, any other input is rebuilt from the allowed chars only
		if( source instanceof SpannableStringBuilder){
			SpannableStringBuilder sb = (SpannableStringBuilder) source ;
			// Walks backwards so each deletion never shifts the indexes still to visit; for typed
			// "a#b" the # at index 1 is removed and the same builder, now "ab", is returned.
			for (int i = end -1 ; i >= start ; i--){
				String str_temp = String.valueOf(source.charAt(i));			
				// The pattern is applied to one character at a time, so the {1,250} bound only
				// ever sees a length of 1.
				boolean b =  str_temp.matches("^([a-zA-Z0-9\u00c0-\u01ff\\s\\,\\.\\-\\;\\:\\_\\/\\\u00aa\u00ba]){1,250}$") ;
				if(!b){
					sb.delete(i, i + 1) ;
				}

			}

			return source ;
		}else{
			StringBuilder sb = new StringBuilder() ;
			for (int i = start ; i < end ; i++){
				String str_temp = String.valueOf(source.charAt(i));			
				boolean b =  str_temp.matches("^([a-zA-Z0-9\u00c0-\u01ff\\s\\,\\.\\-\\;\\:\\_\\/\\\u00aa\u00ba]){1,250}$") ;
				if(b){
					sb.append(str_temp) ;
				}
			}
			return sb.toString() ;	
		}

	}

	public AllowedCharsFilter(AppContext context) {
	}
}
