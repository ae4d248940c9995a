// Stand-in for the application base class that ZenrarenApplication extends, known here only by
// this obfuscated name: a plain android.app.Application that adds nothing.
package b.m;

import android.app.Application;

public class b_2 extends Application
{
}
