package listeners;

import app.listener.ExamResultListener;

/**
 * The result listener type ExamResultFragment hands to its summary adapter.
 */
public interface ResultListener extends ExamResultListener {
}
