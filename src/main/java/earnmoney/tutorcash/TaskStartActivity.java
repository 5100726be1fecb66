/*
 * Shows six task buttons; a press stores the chosen task number and the current count of installed
 * apps in the app's shared preferences, then opens the timer screen. When the launching intent's
 * "final" extra holds a task number such as "2", that button shows as completed and is disabled.
 */
package earnmoney.tutorcash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class TaskStartActivity extends AppCompatActivity {

    int[] taskButtons = {R.id.task1, R.id.task2, R.id.task3, R.id.task4, R.id.task5, R.id.task6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_start);

        final SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), 0);
        String finished = getIntent().getStringExtra("final");

        for (int n = 0; n < taskButtons.length; n++) {
            // task is 1-based: the button at index 0 records 1, which matches the numbering of the
            // "final" extra.
            final int task = n + 1;
            Button button = findViewById(taskButtons[n]);
            if (String.valueOf(task).equals(finished)) {
                button.setText(getString(R.string.completed));
                button.setEnabled(false);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply writes to disk in the background, but the in-memory values are visible
                    // at once, so the timer screen can read TaskStarted and apps_installed as soon
                    // as it starts. The installed-app count is taken at the moment of the press.
                    sp.edit().putInt("TaskStarted", task)
                            .putInt("apps_installed", getPackageManager().getInstalledApplications(0).size())
                            .apply();
                    startActivity(new Intent(TaskStartActivity.this, TaskTimerActivity.class));
                }
            });
        }
    }
}
