package cm.lib.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class CMBaseActivity extends AppCompatActivity {
}
