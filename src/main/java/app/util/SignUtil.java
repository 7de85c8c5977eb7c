package app.util;

import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import signapp.signverify.SignContext;

/**
 * All three methods return "" for null or empty input and for any exception from SignContext. An
 * empty result therefore does not tell failure apart from missing input.
 */
public class SignUtil {

    /**
     * 驗證 sign
     *
     * @param source 明文
     * @param sign   sign
     * @return 驗證結果
     */
    public static String verifyData(String source, String sign) {
        try {
            // Only source is validated; sign is passed on as given.
            if ((source != null) && (!"".equals(source))) {
                return SignContext.verify(source, sign);
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * 使用 app code 做簽章用
     *
     * @param clientString 需加密的字串
     * @return String
     */
    public static String signWithAppCode(String clientString) {

        try {
            if (clientString != null && !"".equals(clientString)) {
                return SignContext.signWithAppCode(clientString, SDMConfigDataUtil.getInstance().getAppCode());
            }
        } catch (Exception ignored) {
        }

        return "";

    }

    /**
     * @param source  來源
     * @param signKey key
     * @return String
     */
    public static String signData(String source, String signKey) {
        try {
            if ((source != null) && (!"".equals(source))) {
                return SignContext.sign(source, signKey);
            }
        } catch (Exception ignored) {
        }

        return "";
    }
}
