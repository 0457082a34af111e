// Shim: com.google.android.material.datepicker.MaterialDatePicker under the obfuscated name m_2. P() is its confirm-button path,
// which always throws in this app because no DateSelector is ever set (hence R8's `throw null` after the call).
package com.google.android.material.datepicker;

public final class m_2 {
    public final void P() {
        throw new IllegalStateException("No DateSelector");
    }
}
