// Stand-in for the compat library's activity base, which isn't served here.
package b.b.c;

import android.app.Activity;

public class j extends Activity
{
}
