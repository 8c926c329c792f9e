package com.pelrolia.user_pelrolia.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.model.PickerLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import java.util.ArrayList;

import app.exam.adapter.QuestionNumberAdapter;
import callback.DialogCallback;
import databinding.ActivityExamBinding;
import dialog.ResultDialog;
import listener.AnswerCheckedListener;
import listener.AnswerSelectionListener;
import listener.NextClickListener;
import listener.PickerScrollListener;
import listener.PlaySoundClickListener;
import listener.PreviousClickListener;
import listener.ResultDialogCallback;
import listener.ShowTimerClickListener;
import listener.SubmitClickListener;
import listener.TimerTickListener;
import app.model.ExamQuestion;
import utils.SpeechHelper;
import utils.SpeechInitListener;
import storage.QuestionDatabase;

/**
 * شاشة الاختبار.
 *
 * <p>وهي المسؤولة عن تحميل الأسئلة والتنقل بينها، وتحديث واجهة الأسئلة والخيارات،
 * ودعم وضع المراجعة، وعرض الإجابات المحفوظة عند العودة إلى الأسئلة،
 * وإظهار نتيجة الاختبار عند تسليمه.</p>
 */
public class ExamActivity extends AppCompatActivity {

	// ربط عناصر الواجهة.
	public ActivityExamBinding binding;

	/**
	 * قائمة الأسئلة التي ستظهر في جلسة الاختبار/المراجعة.
	 * يتم جلبها من قاعدة البيانات وتخزينها هنا.
	 */
	public ArrayList<ExamQuestion> questions;

	// قائمة بنصوص الخيارات للسؤال المعروض حالياً.
	public ArrayList<String> options;

	// عدد الخيارات التي تظهر للسؤال (2 للشفوي و 4 للتحريري).
	public int answerCount;

	// مؤشر يحدد رقم السؤال الحالي الذي يتم عرضه في الواجهة.
	public int currentIndex;

	// معرف أيقونة الاختبار التي تظهر في النوافذ المنبثقة.
	public int iconRes;

	// تحدد ما إذا كان المؤقت قيد التشغيل أو لا.
	public boolean timerRunning;

	// عنوان الاختبار.
	public String  title ;

	// أداة تحويل النصوص إلى كلام (Text-to-Speech).
	public TextToSpeech tts;

	// مستمع يتحكم في تغييرات "Radio Group" ويعالج اختيار الخيار.
	public RadioGroup.OnCheckedChangeListener answerListener;

	// حفظ واسترجاع رقم السؤال الذي توقفت عنده المراجعة.
	public SharedPreferences prefs;

	public SharedPreferences.Editor prefsEditor;

	// قاعدة البيانات التي تحفظ الأسئلة وتنفذ العمليات على البيانات.
	public QuestionDatabase database;

	// كائن لعرض النافذة المنبثقة (Dialog) عند انتهاء الاختبار أو لأغراض أخرى.
	public ResultDialog resultDialog;

	// اسم جدول الأسئلة في قاعدة البيانات.
	public String tableName;

	// نوع الجلسة: 0 للمراجعة، وغير ذلك للاختبار.
	public int type;

	// عدد الإجابات الصحيحة.
	public int score;

	/**
	 * نقطة البداية الافتراضية عند فتح الاختبار، إذا لم تكن هناك نقطة محفوظة.
	 */
	public static final int START_POSITION = 0;

	public PickerLayoutManager pickerManager;
	public QuestionNumberAdapter questionAdapter;

	public SpeechHelper speechHelper;

	// دالة onCreate: يتم استدعاؤها عند إنشاء الأكتفتي.
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // تقفل الأكتفتي بوضع الشاشة العمودي

		// ربط الواجهة بـ binding للتعامل مع العناصر في الواجهة.
		binding = ActivityExamBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		iconRes = getIntent().getIntExtra("icon",0);
		title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 0);
		tableName = getIntent().getStringExtra("table_name");

		resultDialog = new ResultDialog();

		speechHelper = new SpeechHelper(getApplicationContext());
		// The same TextToSpeech instance is stored in speechHelper and in tts, so
		// speechHelper.speak and the stop/isSpeaking calls here act on one engine.
		tts = speechHelper.tts = new TextToSpeech(speechHelper.context, new SpeechInitListener(speechHelper)); // إنشاء أداة TTS

		// إنشاء مثيل من SharedPreferences لحفظ واسترجاع نقطة الوقوف من رقم السؤال.
		// One file for each question table, so a position saved in one table is not resumed in the other.
		prefs = ExamActivity.this.getSharedPreferences("save" + tableName, Context.MODE_PRIVATE);
		// One editor is kept for the whole activity. commit() writes synchronously before the
		// toast or restart that follows it.
		prefsEditor = prefs.edit();

		database = new QuestionDatabase(this);
		database.open();

		binding.titleText.setText("اختبار "+title);

		if(type == 0) {

			// حال الاختبار وضع المراجعة
			questions = database.loadQuestions(database.db.rawQuery("select * from "+tableName+" where QuestType!= 4", null), tableName);
			binding.showTimerButton.setVisibility(View.VISIBLE);

			// إيقاف المؤقت وإخفاؤه لأن المراجعة بلا وقت
			EasyCountDownTextview countDownTimer = binding.countDownTimer;
			h7.b_2 timer = countDownTimer.G;
			if (timer != null) {
				timer.g.removeMessages(1);
				timer.e = true;
				countDownTimer.G = null;
			}
			binding.countDownTimer.setVisibility(View.GONE);

			// إذا كانت هناك مراجعة محفوظة.. اظهار رسالة الإسترجاع
			if (prefs.contains("current_position"))
				showStartDialog("هل تريد استكمال المراجعة ؟","نعم");

		} else {

			// اختبار عشوائي بحسب التصنيف فقط
			if (type==4) {

				int classification = getIntent().getIntExtra("class", 0);
				SQLiteDatabase db = database.db;

				if (tableName.equals("editorial_questions")) {
					if (classification == 1) {
						// Exams draw at most 30 random rows. showQuestion and the result text
						// use the number of rows drawn.
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestClass=" + classification + " ORDER BY RANDOM() LIMIT 30", null);
					} else if (classification == 2) {
						// IS NOT, unlike !=, treats NULL as a value, so rows whose QuestClass is
						// NULL are kept.
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestClass IS NOT 3 AND QuestClass IS NOT 4 ORDER BY RANDOM() LIMIT 30", null);
					}
				} else if (tableName.equals("oral_questions")) {
					if (classification == 1) {
						// In oral_questions class 1 is stored as QuestClass 2, so the value is
						// bumped before the query. For example, class 1 from the intent selects
						// rows with QuestClass=2.
						classification++;
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestClass=" + classification + " ORDER BY RANDOM() LIMIT 30", null);
					} else if (classification == 2) {
						// Here QuestClass is compared against text labels rather than numbers. IS
						// NOT keeps rows whose QuestClass is NULL.
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestClass IS NOT 'حمولة' AND QuestClass IS NOT 'عمومي' ORDER BY RANDOM() LIMIT 30", null);
					}
				}

				questions = database.loadQuestions(database.cursor, tableName);

			}

			// اختبار عشوائي بحسب نوع السؤال والتصنيف
			else {

				Log.d("ttt", getIntent().getIntExtra("class",0)+"////");
				// This is the same "type" extra as the session type. In this branch it is never 0
				// or 4, and it becomes the QuestType filter, so type 2 selects QuestType=2 rows.
				int questionType = getIntent().getIntExtra("type", 0);
				int classification = getIntent().getIntExtra("class", 0);
				SQLiteDatabase db = database.db;

				if (tableName.equals("editorial_questions")) {
					if (classification == 1) {
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestType=" + questionType + " AND QuestClass=" + classification + " ORDER BY RANDOM() LIMIT 30", null);
					} else if (classification == 2) {
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestType=" + questionType + " AND QuestClass IS NOT 3 AND QuestClass IS NOT 4 ORDER BY RANDOM() LIMIT 30", null);
					}
				} else if (tableName.equals("oral_questions")) {
					if (classification == 1) {
						// Same remapping as in the class-only branch: class 1 from the intent
						// queries QuestClass=2 in oral_questions.
						classification++;
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestType=" + questionType + " AND QuestClass=" + classification + " ORDER BY RANDOM() LIMIT 30", null);
					} else if (classification == 2) {
						database.cursor = db.rawQuery("select * from " + tableName + " where QuestType=" + questionType + " AND QuestClass IS NOT 'حمولة' AND QuestClass IS NOT 'عمومي' ORDER BY RANDOM() LIMIT 30", null);
					}
				}

				questions = database.loadQuestions(database.cursor, tableName);

			}

			// The exam begins from this dialog's positive button, not here. The negative button
			// finishes the activity.
			showStartDialog("تأكيد بدأ الاختبار","بدأ الاختبار");
		}

		// The database is closed once questions are loaded. The submit path reopens it to write to
		// exams.
		database.close();

		questionAdapter = new QuestionNumberAdapter( questions, this);

		pickerManager = new PickerLayoutManager(getApplicationContext(), binding.questionsList, RecyclerView.VERTICAL, false,10,0.4f,false);

		pickerManager.onItemSelectedListener = new PickerLayoutManager.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View view, int position) {
				GradientDrawable drawable = (GradientDrawable) view.getBackground();
				drawable.setStroke(2, getResources().getColor(R.color.green));
			}

		};

		binding.questionsList.setLayoutManager(pickerManager);
		binding.questionsList.setAdapter(questionAdapter);

		binding.playSoundButton.setOnClickListener(new PlaySoundClickListener(this));

		// الانتقال إلى السؤال عند اختياره من قائمة أرقام الأسئلة
		questionAdapter.examNavigator = new AnswerSelectionListener(this);

		pickerManager.onItemSelectedListener = new PickerScrollListener(this);

		binding.nextButton.setOnClickListener(new NextClickListener(this));

		binding.submitButton.setOnClickListener(new SubmitClickListener(this));

		binding.previousButton.setOnClickListener(new PreviousClickListener(this));

		binding.countDownTimer.setOnTick(new TimerTickListener(this));

		binding.showTimerButton.setOnClickListener(new ShowTimerClickListener(this));

		answerListener = new AnswerCheckedListener(this);

		// إظهار السؤال الأول وإعداد باقي الواجهة.
		showQuestion(START_POSITION);
		// showQuestion does not update currentIndex, so every caller has to set it alongside. Here
		// both start at 0.
		currentIndex = START_POSITION;

	}

	/**
	 * إظهار السؤال بناءً على رقم (موقع) السؤال المحدد.
	 * عرض النص والخيارات في واجهة المستخدم.
	 *
	 * @param questionIndex فهرس السؤال الذي يجب عرضه.
	 */
	public final void showQuestion(int questionIndex) {

		// Options are rebuilt on every call. The check listener is detached while clearing, so
		// clearCheck does not reach AnswerCheckedListener as an answer change for the new
		// question.
		options = new ArrayList<>();

		// إزالة المستمع مؤقتاً عن الخيارات
		binding.optionsGroup.setOnCheckedChangeListener(null);

		// إلغاء أي خيار
		binding.optionsGroup.clearCheck();

		// إعادة تفعيل
		binding.optionsGroup.setOnCheckedChangeListener(answerListener);

		// إيقاف TextToSpeech عند الانتقال بين الأسئلة
		if (tts.isSpeaking()) {
			tts.stop();
		}

		// الحصول على السؤال الحالي بناءً على رقم السؤال
		ExamQuestion currentQuestion = questions.get(questionIndex);

		// تحديث نص رقم السؤال في واجهة المستخدم
		binding.questionNumberText.setText("سؤال رقم :" + (questionIndex+1) + "/" + questions.size());

		// تحديث نص السؤال
		binding.questionText.setText(currentQuestion.text);

		// إضافة الخيارات (الخيار الأول والخيار الثاني)
		options.add(currentQuestion.option1);
		options.add(currentQuestion.option2);

		// التحقق مما إذا كان الاختبار هو من نوع "شفوي"
		if (tableName.equals("oral_questions")) {
			// Oral questions show only option1 and option2; option3 and option4 are not read.
			answerCount = 2;
			// إظهار زر لتشغيل الصوت في حالة الأسئلة الشفوية
			binding.playSoundButton.setVisibility(View.VISIBLE);

		} else if (tableName.equals("editorial_questions")) {

			answerCount = 4;
			options.add(currentQuestion.option3);
			options.add(currentQuestion.option4);
			binding.playSoundButton.setVisibility(View.GONE);

		}

		// مسح جميع خيارات الإجابة السابقة
		binding.optionsGroup.removeAllViews();

		// إضافة خيارات الإجابة الجديدة إلى الواجهة
		for (int i = 0; i < answerCount; i++) {

			RadioButton option = new RadioButton(ExamActivity.this);
			option.setText(options.get(i)); // تعيين نص الخيار
			option.setGravity(Gravity.TOP); // محاذاة النص
			option.setTextSize(18); // تحديد حجم النص

			// تعيين معلمات RadioButton
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, while setTextSize(18) above is in sp.
			params.setMargins(0, 4, 0, 16); // الهامش العلوي والسفلي

			option.setLayoutParams(params); // تعيين الهوامش
			option.setLayoutDirection(View.LAYOUT_DIRECTION_RTL); // تعيين الاتجاه من اليمين إلى اليسار
			option.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START); // محاذاة النص إلى بداية السطر

			// إذا ظهر زر لتشغيل الصوت، قم بإضافة أيقونة
			if (binding.playSoundButton.getVisibility() == View.VISIBLE) {

				// The speaker icon is added only when the play button is visible, which
				// showQuestion does only for oral_questions.
				option.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_button_svgrepo_com, 0, 0, 0);

				// إضافة مستمع لحدث "لمس" لتشغيل الصوت عند الضغط على الأيقونة
				option.setOnTouchListener((v, event) -> {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// An ACTION_UP on the speaker icon at the left speaks the option text and
						// returns true. That consumes the tap, so the option is not selected;
						// other touches return false and select normally.
						if (event.getX() <= option.getTotalPaddingLeft()) {
							if (tts.isSpeaking()) {
								tts.stop();
							}
							speechHelper.speak(option.getText().toString());
							option.setChecked(false); // إلغاء التحديد
							return true;
						}
					}
					return false;
				});
			}

			// The id equals the 0-based option index, and selectedAnswer is compared against it.
			// correctAnswer is 1-based, hence the -1 wherever it indexes options.
			option.setId(i); // تعيين معرف الخيار
			binding.optionsGroup.addView(option); // إضافة الخيار إلى المجموعة
		}

		// في حالة كان الاختبار هو المراجعة
		if(getIntent().getIntExtra("type", 0) == 0)

			// تحديد الإجابة الصحيحة
			((RadioButton) binding.optionsGroup.getChildAt(currentQuestion.correctAnswer-1)).setChecked(true);

		else {

			// A negative selectedAnswer means the question has not been answered, so no option is
			// checked.
			if (currentQuestion.selectedAnswer > -1) {

				Log.d("ttt", "UserAnswer :" + questionIndex + "   " + currentQuestion.selectedAnswer);
				((RadioButton) binding.optionsGroup.getChildAt(currentQuestion.selectedAnswer)).setChecked(true);

			}

			// On the last drawn question the button label switches to the finishing text.
			if (questionIndex == questions.size() - 1)
				binding.submitButton.setText("انهاءوتسليم");
			else binding.submitButton.setText("التالي");
		}

	}

	/**
	 * The positive button branches on substrings of the label passed in. A label containing
	 * "مراجعة" saves currentIndex and then finishes. One containing "تسليم" scores the answers,
	 * stores the questions in the exams table and shows the result instead of finishing. Any other
	 * label finishes only if it contains "انهاء"; otherwise nothing further happens. Changing a
	 * label's text changes which branch runs.
	 */
	public final void showExitDialog(String message, String positiveButton){

		resultDialog.show(ExamActivity.this,getDrawable(iconRes),title,message,positiveButton);
		resultDialog.callback = new DialogCallback() {
			@Override
			public void onPositive() {

				if(positiveButton.contains("مراجعة")) {

					// The saved position is 0-based and the toast adds 1, so stopping at index 4
					// reports question 5.
					prefsEditor.putInt("current_position",currentIndex);
					prefsEditor.commit();
					Toast.makeText(getApplicationContext(),"تم حفظ المراجعة عند السؤال رقم : "+(currentIndex+1), Toast.LENGTH_LONG).show();

				}

				else {

					if(positiveButton.contains("تسليم")) {

						for (ExamQuestion q:questions) {
							// selectedAnswer is 0-based and correctAnswer is 1-based, so
							// correctAnswer 3 matches selectedAnswer 2.
							if (q.correctAnswer - 1 == q.selectedAnswer)
								score++;

							resultDialog.dialog.dismiss();
						}

						database.open();

						// حفظ الاختبار في جدول exams
						ContentValues values = new ContentValues();
						Gson serializer;
						if (questions != null && !questions.isEmpty())
							serializer = new Gson();
						else
							serializer = null;
						Log.d("ttt", serializer.toString());
						values.put("exam", serializer.toJson(questions).getBytes());
						database.db.insert("exams", null, values);

						database.close();
						String result = "النتيجة" + score + "/" + questions.size();
						ResultDialog resultDialog = new ResultDialog();
						resultDialog.show(ExamActivity.this, getDrawable(iconRes), title, result, "موافق");

						// عند الضغط على موافق
						resultDialog.callback = new ResultDialogCallback(ExamActivity.this,resultDialog);
						// Returning here skips the finish() below, leaving the activity open
						// behind the result dialog.
						return;

					}

					if (!positiveButton.contains("انهاء"))
						return;
				}

				finish();
				resultDialog.dialog.dismiss();
			}

			@Override
			public void onNegative() {
				resultDialog.dialog.dismiss();
				if (positiveButton.contains("الاختبار"))
					binding.countDownTimer.b();
			}
		};
	}

	/**
	 * On the "نعم" resume dialog, positive restores the saved index, and negative restarts the
	 * review at 0 and deletes the saved index. On the exam start dialog, positive begins the exam
	 * and negative finishes the activity.
	 */
	public final void showStartDialog(String message, String positiveButton){

		resultDialog.show(ExamActivity.this,getDrawable(iconRes),title,message,positiveButton);
		resultDialog.callback = new DialogCallback() {
			@Override
			public void onPositive() {

				binding.questionsList.setAdapter(questionAdapter);
				if(positiveButton.equals("نعم")) {
					if(prefs.contains("current_position")) {
						currentIndex = prefs.getInt("current_position",0);
						pickerManager.scrollToPosition(currentIndex);
						showQuestion(currentIndex);
					}

				} else {

					Toast.makeText(getApplicationContext(),"بدأ الاختبار", Toast.LENGTH_SHORT).show();
					binding.countDownTimer.e();
				}

				resultDialog.dialog.dismiss();
			}

			@Override
			public void onNegative() {

				if(positiveButton.equals("نعم")) {

					showQuestion(START_POSITION);
					prefsEditor.remove("current_position");
					prefsEditor.commit();
				}

				else
					finish();

				resultDialog.dialog.dismiss();

			}
		};
	}

	/**
	 * دالة يتم استدعاؤها عند الضغط على زر الرجوع (Back Button) في الجهاز.
	 * في المراجعة تعرض نافذة لحفظ موضع السؤال الحالي وإنهاء المراجعة،
	 * وفي الاختبار توقف المؤقت وتعرض نافذة لإنهاء الاختبار.
	 */
	@Override
	public void onBackPressed() {

		String message,buttonText;

			if (type == 0) {
				message = "هل تريد حفظ المراجعة ؟";
				buttonText="حفظ وانهاء المراجعة";

			} else{
				binding.countDownTimer.a();
				message = "هل تريد انهاء الاختبار؟";
				buttonText ="انهاء الاختبار";
			}

		showExitDialog(message,buttonText);

	}

	/**
	 * دالة يتم استدعاؤها عندما يتم إيقاف النشاط مؤقتًا (عندما يكون في الخلفية).
	 * هذه الدالة تتأكد من أن المؤقت قد تم إيقافه إذا كان مازال يعمل،
	 */
	@Override
	public void onPause() {

		super.onPause();

		// إيقاف المؤقت إذا كان مازال يعمل
		 if(timerRunning) {
			binding.countDownTimer.a();
			timerRunning = false;
		}

		// إيقاف TextToSpeech إذا كان قيد التشغيل
		if (tts != null && tts.isSpeaking()) {
			tts.stop();
		}

	}

	/**
	 * دالة يتم استدعاؤها عندما يعود النشاط إلى مرحلة الاستئناف (عندما يكون في المقدمة).
	 * هذه الدالة تقوم باستئناف المؤقت إذا لم يكن يعمل.
	 */
	@Override
	public void onResume() {

		super.onResume();

		if (!timerRunning) {
			if(binding.countDownTimer != null)
				try {
					binding.countDownTimer.b();
				}
				catch (Exception ignored) {
				}
		}

	}

	/**
	 * دالة يتم استدعاؤها عندما يتم إيقاف النشاط بشكل كامل
	 * هذه الدالة تقوم بإيقاف المؤقت إذا كان مازال يعمل.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(timerRunning){
			binding.countDownTimer.a();
			timerRunning=false;
		}
	}

	/**
	 * دالة يتم استدعاؤها عند إغلاق النشاط، وتقوم بإيقاف أداة TextToSpeech وتحرير اتصالها بالخدمة.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		tts.shutdown();
	}

}
