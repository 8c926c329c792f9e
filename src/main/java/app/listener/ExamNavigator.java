package app.listener;

/**
 * Marker for the object that moves the exam to a tapped question number.
 */
public interface ExamNavigator {
}
