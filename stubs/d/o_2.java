// Shim: androidx.appcompat.app.AppCompatActivity under the obfuscated name d.o_2.
package d;

import androidx.appcompat.app.AppCompatActivity;

public class o_2 extends AppCompatActivity {
}
