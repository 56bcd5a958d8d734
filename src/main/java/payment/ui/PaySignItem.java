/*
 * BaseItem that holds one PaySignBean, which PaymentItemAdapter reads to fill its pay-sign row
 * text.
 */
package payment.ui;

import com.cymelix.kika.bean.PaySignBean;

public class PaySignItem extends BaseItem {
    private PaySignBean paySign;

    public PaySignBean getPaySign() {
        return paySign;
    }

    public void setPaySign(PaySignBean paySign) {
        this.paySign = paySign;
    }
}
