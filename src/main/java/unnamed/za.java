/*
 * Keeps a and b, marks a for autofill with value 1, IMPORTANT_FOR_AUTOFILL_YES, and stores its
 * AutofillId. Construction throws through aa3.f when the id is null.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class za implements us {
    public final vb a;
    public final zs b;
    public final AutofillId c;

    public za(vb a, zs b) {
        this.a = a;
        this.b = b;
        a.setImportantForAutofill(1);
        final AutofillId autofillId = a.getAutofillId();
        if (autofillId == null) {
            throw aa3.f("Required value was null.");
        }
        this.c = autofillId;
    }

}
