// Stand-in for the UC pay SDK's phone info: the SIM's operator and whether it is China Mobile.
package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class PhoneInfoUtil {

	// The SIM's MCC+MNC, such as "46000".
	public static String getOperator(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}

	// 1 for China Mobile, 0 for any other operator or none.
	public static int getOperatorByMnc(String operator) {
		return Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(operator) ? 1 : 0;
	}
}
