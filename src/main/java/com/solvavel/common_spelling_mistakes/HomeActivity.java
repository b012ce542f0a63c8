/*
 * Builds the home screen from the database: reads the wrong and right spellings, gives them to the
 * list adapter, and opens a pager screen at the tapped pair. Menu items open the font dialog, or
 * send the contact or other-apps screen through showFragment, which pushes each onto the back
 * stack. A back-stack listener hides the list while any entry exists and redraws it when the stack
 * empties, so returning shows the updated seen colours.
 */
package com.solvavel.common_spelling_mistakes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvavel.common_spelling_mistakes.Adapter.CategoryListAdapter;
import com.solvavel.common_spelling_mistakes.CommonFeatures.ContactUsFragment;
import com.solvavel.common_spelling_mistakes.CommonFeatures.FontDialog;
import com.solvavel.common_spelling_mistakes.CommonFeatures.OtherAppsFragment;
import com.solvavel.common_spelling_mistakes.DatabaseHelper.DatabaseAccess;

import java.util.List;

/**
 * Lists the spelling pairs and hosts the other screens in its container, on the back stack.
 */
public class HomeActivity extends FragmentActivity {
    ListView listView;
    CategoryListAdapter categoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        listView = (ListView) findViewById(R.id.list);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The reads below query the database that open sets, so this call must come first.
        databaseAccess.open();
        List<String> wrongSpelling = databaseAccess.getWrongSPelling("spellings");
        List<String> rightSpelling = databaseAccess.getRightSPelling("spellings");
        // Both arrays come in _id order, so index i in each names the same pair.
        categoryListAdapter = new CategoryListAdapter(this, wrongSpelling.toArray(new String[0]),
                rightSpelling.toArray(new String[0]));
        listView.setAdapter(categoryListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The tapped row index becomes the pager's starting pair; for the third row i is
                // 2, which the pager screen shows as "3/36".
                bundle.putInt("position", i);
                Fragment fragment = new ViewpagerFragment();
                fragment.setArguments(bundle);
                showFragment(fragment);
            }
        });
        // The list shows only when no screen is open over it, and then recolours the pairs seen.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    listView.setVisibility(View.VISIBLE);
                    categoryListAdapter.notifyDataSetChanged();
                } else {
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.font_size:
                // The dialog goes to the platform fragment manager, so showing it does not touch
                // the support back stack that the list listener watches.
                new FontDialog().show(getFragmentManager(), "font");
                return true;
            case R.id.contact_us:
                showFragment(new ContactUsFragment());
                return true;
            case R.id.other_apps:
                showFragment(new OtherAppsFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void showFragment(Fragment fragment) {
        // Because of addToBackStack, Back pops to the previous screen, and popping the last entry
        // brings the list back through the listener. The commit runs later on the main looper, not
        // at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }
}
