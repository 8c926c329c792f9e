/*
 * Runs a three-page onboarding pager with one dot per page and a button that either moves to the
 * next page or, on the last page, opens LoginActivity and closes this screen. onCreate fills the
 * item list, clears the "isFirst" flag, hands the adapter to the pager, builds the dots and then
 * keeps the dots and the button label in step with the pager through a page-change callback.
 * setupOnboardingIndicators must run before any call to setCurrentOnboardingIndicator, because the
 * latter only restyles the dots already in indicatorLayout.
 */
package com.pelrolia.user_pelrolia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrolia.user_pelrolia.R;

import androidx.appcompat.app.AppCompatActivity;

import app.exam.adapter.OnboardingAdapter;

import app.model.OnboardingItem;

import java.util.ArrayList;

public class ViewBager extends AppCompatActivity {

    public LinearLayout indicatorLayout;
    public Button nextButton;
    public ViewPager2 viewPager;
    public OnboardingAdapter adapter;

    public static final int INITIAL_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bager);

        indicatorLayout = findViewById(R.id.layoutOnboardingIndicators);
        nextButton = findViewById(R.id.buttonOnBoardingAction);

        ArrayList<OnboardingItem> onboardingItems = new ArrayList<>();

        // The adapter is built around the list before the items are added. The pager receives it
        // only further down, after all three items are in the list.
        adapter = new OnboardingAdapter(onboardingItems);

        OnboardingItem itemOnboarding1 = new OnboardingItem();
        itemOnboarding1.title = "تعلم النظري";
        itemOnboarding1.description = "تعلم الجانب النظري من خلال تطبيق أكاديمية \nالأفق بتقديم أكبر عدد من الاختبارات ";
        itemOnboarding1.imageRes = R.drawable.ic_view1;

        OnboardingItem itemOnboarding2 = new OnboardingItem();
        itemOnboarding2.title = "تعليم القيادة";
        itemOnboarding2.description = "تعليم استعمال المركبات بالشكل الأمثل مع \nأفضل المدربين";
        itemOnboarding2.imageRes = R.drawable.ic_view2;

        OnboardingItem itemOnboarding3 = new OnboardingItem();
        itemOnboarding3.title = "معاملات مادية";
        itemOnboarding3.description = "توفير الكثير من طرق الدفع لتمكين المستخدم \nمن الحصول على الرخصة بكافة الوسائل النقدية";
        itemOnboarding3.imageRes = R.drawable.ic_view3;

        onboardingItems.add(itemOnboarding1);
        onboardingItems.add(itemOnboarding2);
        onboardingItems.add(itemOnboarding3);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The flag is written to the "login" preferences as soon as this screen is created,
        // whether or not the user reaches the last page.
        editor.putBoolean("isFirst", false);
        editor.apply();

        viewPager = findViewById(R.id.onboardingViewPager);
        viewPager.setAdapter(adapter);

        // This order matters: with no dots created yet, setCurrentOnboardingIndicator would find
        // no children and would only update the button text.
        setupOnboardingIndicators();
        // Page 0 matches the item the pager shows first, so the first dot and the "next" label are
        // right before any swipe.
        setCurrentOnboardingIndicator(INITIAL_PAGE);

        // Register the page-change callback with the pager
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fires both for swipes and for setCurrentItem calls from the button, so both
                // paths update the dots and label.
                setCurrentOnboardingIndicator(position);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three items, pages 0 and 1 give 1 < 3 and 2 < 3 and move forward. Page 2
                // gives 3 < 3, which is false, so the else branch opens login.
                if (viewPager.getCurrentItem() + 1 < adapter.getItemCount()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    // Finishing removes this screen from the back stack, so pressing back in
                    // LoginActivity does not return to onboarding.
                    finish();
                }
            }
        });
    }

    /**
     * Setup possible onboarding indicators
     */
    private void setupOnboardingIndicators() {
        // Builds adapter.getItemCount() dots, all starting inactive. The active one is set later by
        // setCurrentOnboardingIndicator.
        ImageView[] indicators = new ImageView[adapter.getItemCount()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels, 8 on each side. The one params object is shared by every dot.
        layoutParams.setMargins(8, 0, 8, 0);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.onboarding_indicator_inactive
                    )
            );
            indicators[i].setLayoutParams(layoutParams);
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Set the current onboarding indicator
     *
     * @param position The position of the active onboarding indicator
     */
    public final void setCurrentOnboardingIndicator(int position) {
        // Every child of indicatorLayout is cast to ImageView. A position outside 0 to childCount
        // - 1 leaves every dot inactive.
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                            getApplicationContext(),
                            i == position ? R.drawable.onboarding_indicator_active : R.drawable.onboarding_indicator_inactive
                    )
            );
        }

        // Only the position adapter.getItemCount() - 1 shows "ابدأ" (start); every other position shows
        // "التالي" (next).
        if (position == adapter.getItemCount() - 1) {
            nextButton.setText("ابدأ");
        } else {
            nextButton.setText("التالي");
        }
    }
}
