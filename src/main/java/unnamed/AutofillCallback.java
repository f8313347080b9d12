/*
 * Text callback that, when enabled, writes the incoming text into state.y and returns true. When
 * disabled, every mode returns false and changes nothing. Mode 0 takes an md autofill request,
 * mode 1 passes dk text straight to state.y.g, and any other mode passes dk text to g05.h.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillCallback implements kg1 {
    public final boolean enabled;
    public final hr4 state;
    public final byte mode;
    public final Object k(Object input){
        boolean enabled = this.enabled;
        hr4 state = this.state;

        switch (mode) {
            case 0:
                {
                    md request = (md) input;
                    if (!enabled) return false;
                    AutofillValue value = request.a;
                    CharSequence textValue = null;
                    // A non-text autofill value leaves textValue null. state.y is then left as it
                    // was, but R is still set to true and the er4 action still goes to a25.C.
                    if (value.isText()) {
                        textValue = value.getTextValue();
                    }
                    if(textValue != null) state.y.g(textValue);
                    state.R.setValue(Boolean.TRUE);
                    er4 action = new er4(state, null, (byte) 3);
                    a25.C(state.T0(),null,null,action,3);
                    return true;
                }
            case 1:
                {
                    dk text = (dk) input;
                    if(!enabled) return false;
                    state.y.g(text);
                    return true;
                }
            default:
                {
                    dk text = (dk) input;
                    if(!enabled) return false;
                    g05.h(state.y, text, false, false, 28);
                    return true;
                }
        }
    }
    public AutofillCallback(boolean enabled, hr4 state, byte mode) {
        this.mode = (byte)(mode & 0xFF);
        this.enabled = enabled;
        this.state = state;
    }
}
