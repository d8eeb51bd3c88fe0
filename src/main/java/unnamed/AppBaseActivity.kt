package unnamed

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens. */
abstract class AppBaseActivity : AppCompatActivity()
