package app.model;

/**
 * One onboarding page.
 */
public class OnboardingItem {

    public String title;
    public String description;

    // drawable resource id
    public int imageRes;
}
