/*
 * A RecyclerView adapter over a list of NumberAnswerObject that shows a results list with two row
 * types. Type 0 rows (KindHolder) show a "Part N: name" heading, looked up by kind in the
 * DataJSONObject parsed from an asset in the constructor. Type 1 rows (AnswerChooseHolder) show
 * one answer, and their buttons, labels, colours and icons depend on mode, theme and the answer's
 * kind. getItemViewType picks the type from an ij1.c check of the number title against "kind", and
 * onCreateViewHolder and onBindViewHolder both rely on that 0/1 split.
 */
package adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.DataJSONObject;
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.ScreenBinding;
import app.language.AppUtils;
import app.holder2.MultiHolder;
import app.adapter.ClickHandler2;
import app.banner.events.ImageClickListener;
import util.TextFormatter;
import compat.ResourceCompat;
import compat.ContextColors;
import strings.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AnswerAdapter extends RouteAdapter {

	public final Activity activity;
	/**
	 * Stays null when the asset cannot be read, is empty or is malformed; findPartByKind then gets
	 * null.
	 */
	public DataJSONObject data;
	public final ImageClickListener listener;
	/**
	 * Sets which buttons a type 1 row shows: 1, 2, 3 or 4; any other value leaves the row's
	 * visibility as it was.
	 */
	public final int mode;
	public final List answers;
	public final boolean preview;
	/**
	 * Theme 0 picks bg_black_v1 and colorTextBlack for unmarked labels; any other value picks
	 * bg_white_v1 and white text.
	 */
	public final int theme;

	public AnswerAdapter(
			FragmentActivity activity,
			ArrayList answers,
			ImageClickListener listener,
			boolean preview,
			int mode,
			int theme) {

		this.activity = activity;
		this.answers = answers;
		this.listener = listener;
		this.preview = preview;
		this.mode = mode;
		this.theme = theme;

		String jsonString = "";
		try {
			jsonString = AppUtils.readAssetFile(activity, activity.getString(R.string.data_migii));
		} catch (IOException e) {
			// An unreadable file leaves the data unset.
		}

		// An empty string, whether the asset is empty or the read failed, skips parsing and leaves
		// data null.
		if (jsonString.length() > 0) {
			DataJSONObject parsed = null;
			try {
				parsed = (DataJSONObject) new Gson()
						.fromJson(jsonString, DataJSONObject.class);
			} catch (com.google.gson.JsonSyntaxException e) {
				// Malformed JSON leaves the data unset.
			}
			data = parsed;
		}

	}


	@Override
	public final int getItemCount() {
		return this.answers.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Returns 1 only for an in-range position whose ij1.c check is false; every other position
		// gets 0.
		return position < this.answers.size() && !ij1.c(((NumberAnswerObject) this.answers.get(position))
				.getNumberTitle(), "kind") ? 1 : 0;
	}

	@Override
	public final void onBindViewHolder(RouteItemViewHolder holder, int position) {

		List answers = this.answers;

		// A position past the end of the list binds nothing.
		if (position < answers.size()) {
			NumberAnswerObject answer = (NumberAnswerObject) answers.get(position);
			boolean second = false;

			if (holder.getItemViewType() != 0) {

				if (holder.getItemViewType() == 1) {

					ScreenBinding binding = ((AnswerChooseHolder) holder).binding;
					int mode = this.mode;

					// Mode 1 shows only buttonOne; mode 2 adds buttonTwo; mode 3 also shows
					// frameContainer; mode 4 also shows iconOne.
					if (mode != 1) {
						if (mode != 2) {
							if (mode != 3) {
								if (mode == 4) {
									((FrameLayout) binding.buttonOne).setVisibility(View.VISIBLE);
									((FrameLayout) binding.buttonTwo).setVisibility(View.VISIBLE);
									binding.frameContainer.setVisibility(View.VISIBLE);
									((FrameLayout) binding.iconOne).setVisibility(View.VISIBLE);
								}
							} else {
								((FrameLayout) binding.buttonOne).setVisibility(View.VISIBLE);
								((FrameLayout) binding.buttonTwo).setVisibility(View.VISIBLE);
								binding.frameContainer.setVisibility(View.VISIBLE);
								((FrameLayout) binding.iconOne).setVisibility(View.GONE);
							}
						} else {
							((FrameLayout) binding.buttonOne).setVisibility(View.VISIBLE);
							((FrameLayout) binding.buttonTwo).setVisibility(View.VISIBLE);
							binding.frameContainer.setVisibility(View.GONE);
							((FrameLayout) binding.iconOne).setVisibility(View.GONE);
						}
					} else {
						((FrameLayout) binding.buttonOne).setVisibility(View.VISIBLE);
						((FrameLayout) binding.buttonTwo).setVisibility(View.GONE);
						binding.frameContainer.setVisibility(View.GONE);
						((FrameLayout) binding.iconOne).setVisibility(View.GONE);
					}

					// true only for the last row, which later hides its divider line.
					if (answers.size() - position == 1) {
						second = true;
					}


					Context activity = this.activity;
					ij1.l("activity", activity);
					ij1.l("answerObject", answer);

					TextView tvKind = (TextView) binding.contentLayout;

					String string = activity.getString(R.string.question_number_2);

					ij1.k("getString(...)", string);

					// Fills tvKind from the question_number_2 string and the answer's number title
					// through TextFormatter.format.
					TextFormatter.format(new Object[]{answer.getNumberTitle()}, 1, string,
							"format(...)", tvKind);

					boolean answered;
					// answerChoose 0 means no option was picked; options 1 to 4 are 1-based.
					if (answer.getAnswerChoose() != 0) {
						answered = true;
					} else {
						answered = false;
					}

					int answerChoose = answer.getAnswerChoose();
					boolean correct;
					// The pick is 1-based and answerCorrect is 0-based, so picking 3 when
					// answerCorrect is 2 counts as correct.
					if (answer.getAnswerChoose() - 1 == answer.getAnswerCorrect())
						correct = true;
					else
						correct = false;

					int answerCorrect = answer.getAnswerCorrect();
					boolean isPreview = answer.isPreview();
					String kind = answer.getKind();
					String yourAnswer = answer.getYourAnswer();
					String txtRead = answer.getTxtRead();

					View iconThree = binding.iconThree;
					View iconFour = binding.iconFour;
					View answerText = binding.toolbar;
					View contentLayout = binding.contentLayout;

					switch (kind) {
						case "read a text aloud": {
							((LinearLayout) iconFour).setVisibility(View.VISIBLE);
							((LinearLayout) iconThree).setVisibility(View.GONE);
							Character lastChar = StringsKt.lastOrNull(txtRead);
							String readText = lastChar != null && lastChar == '.'
									|| lastChar != null && lastChar == '!'
									|| lastChar != null && lastChar == '?'
									? StringsKt.dropLast(txtRead, 1) : txtRead;
							List readWords = CollectionsKt.toList((Iterable)
									StringUtils.split(readText, new String[]{" "}, 0, 6));
							List yourAnswerWords = CollectionsKt.toList((Iterable)
									StringUtils.split(yourAnswer, new String[]{" "}, 0, 6));
							// Compares the words position by position and stops when the spoken
							// answer runs out of words.
							Iterator iterator = readWords.iterator();
							int wordIndex = 0;
							int matchedWords = 0;
							while (iterator.hasNext()) {
								int nextIndex = wordIndex + 1;
								String word = (String) iterator.next();
								if (wordIndex > yourAnswerWords.size() - 1) {
									break;
								}

								if (StringUtils.equals(word, (String) yourAnswerWords.get(wordIndex), true)) {
									matchedWords++;
								}

								wordIndex = nextIndex;
							}

							int percent = (int) ((float) matchedWords / readWords.size() * 100);
							if (yourAnswer.length() == 0) {
								((TextView) answerText).setText("...");
							} else {
								((TextView) answerText).setText(yourAnswer);
							}
							TextView answerView = (TextView) answerText;
							TextView tvWarningIcon = (TextView) contentLayout;
							Drawable icon;
							// An empty answer shows "..." with the warning icon, with no score.
							if (yourAnswer.length() == 0) {
								answerView.setText("...");
								Object colors = ContextColors.INSTANCE;
								icon = ResourceCompat.getDrawable(activity, R.drawable.ic_warning_2);
							} else {
								answerView.setText(yourAnswer);
								Object colors = ContextColors.INSTANCE;
								icon = ResourceCompat.getDrawable(activity,
										percent >= 80 ? R.drawable.ic_ticked : R.drawable.ic_wrong);
							}
							tvWarningIcon.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
							break;
						}
						case "write a sentence":
						case "write an opinion essay":
						// Written tasks show the typed answer and no icon, or "..." with the
						// warning icon when the answer is empty.
						case "respond a request": {
							((LinearLayout) iconFour).setVisibility(View.VISIBLE);
							((LinearLayout) iconThree).setVisibility(View.GONE);
							if (yourAnswer.length() == 0) {
								((TextView) answerText).setText("...");
								Object colors = ContextColors.INSTANCE;
								((TextView) contentLayout).setCompoundDrawablesWithIntrinsicBounds(
										ResourceCompat.getDrawable(activity, R.drawable.ic_warning_2), null, null, null);
							} else {
								((TextView) answerText).setText(yourAnswer);
								((TextView) contentLayout).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
							}
							break;
						}
						case "propose a solution":
						case "respond to questions (1)":
						case "respond to questions (2)":
						case "express an opinion":
						// The spoken tasks get the same answer-or-warning display, but with no
						// word score.
						case "describe a picture": {
							if (yourAnswer.length() == 0) {
								((TextView) answerText).setText("...");
								Object colors = ContextColors.INSTANCE;
								((TextView) contentLayout).setCompoundDrawablesWithIntrinsicBounds(
										ResourceCompat.getDrawable(activity, R.drawable.ic_warning_2), null, null, null);
							} else {
								((TextView) answerText).setText(yourAnswer);
								((TextView) contentLayout).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
							}
							((LinearLayout) iconFour).setVisibility(View.VISIBLE);
							((LinearLayout) iconThree).setVisibility(View.GONE);
							break;
						}
						// Any other kind is treated as a four-option question, and each label is
						// coloured by the pick and the correct index.
						default: {
							((LinearLayout) iconFour).setVisibility(View.GONE);
							((LinearLayout) iconThree).setVisibility(View.VISIBLE);
							Object colors = ContextColors.INSTANCE;
							Drawable bgGreen = ResourceCompat.getDrawable(activity, R.drawable.bg_green_v3);
							Drawable bgRedOval = ResourceCompat.getDrawable(activity, R.drawable.bg_red_oval_120);
							int theme = this.theme;
							Drawable bgV1 = ResourceCompat.getDrawable(activity,
									theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
							Drawable bgYellowV1 = ResourceCompat.getDrawable(activity, R.drawable.bg_yellow_v1);
							int colorWhite = ContextColors.getColor(activity, R.color.colorWhite);
							int colorTextBlack = ContextColors.getColor(activity,
									theme == 0 ? R.color.colorTextBlack : R.color.colorWhite);
							TextView labelFour = (TextView) binding.iconFive;
							TextView labelThree = (TextView) binding.titleText;
							TextView labelTwo = (TextView) binding.labelTwo;
							TextView labelOne = (TextView) binding.labelOne;
							// A preview item in a non-preview adapter only marks the picked label
							// yellow and shows no correctness icon; the break skips the marking
							// below.
							if (isPreview && !this.preview) {
								labelOne.setBackground(answered && answerChoose == 1 ? bgYellowV1 : bgV1);
								labelTwo.setBackground(answered && answerChoose == 2 ? bgYellowV1 : bgV1);
								labelThree.setBackground(answered && answerChoose == 3 ? bgYellowV1 : bgV1);
								labelFour.setBackground(answered && answerChoose == 4 ? bgYellowV1 : bgV1);
								((TextView) contentLayout).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
								break;
							}

							Drawable chosenBackground;
							Drawable otherBackground;
							// Label n turns green when picked and correct, red when picked and
							// wrong, and otherwise green only if answerCorrect is n - 1; for
							// example, answerCorrect 1 with pick 3 gives label two green and label
							// three red.
							if (answered && answerChoose == 1) {
								if (correct) {
									chosenBackground = bgGreen;
								} else {
									chosenBackground = bgRedOval;
								}

								labelOne.setBackground(chosenBackground);
							} else {
								if (answerCorrect == 0) {
									otherBackground = bgGreen;
								} else {
									otherBackground = bgV1;
								}

								labelOne.setBackground(otherBackground);
							}

							if (answered && answerChoose == 2) {
								if (correct) {
									chosenBackground = bgGreen;
								} else {
									chosenBackground = bgRedOval;
								}

								labelTwo.setBackground(chosenBackground);
							} else {
								if (answerCorrect == 1) {
									otherBackground = bgGreen;
								} else {
									otherBackground = bgV1;
								}

								labelTwo.setBackground(otherBackground);
							}

							if (answered && answerChoose == 3) {
								if (correct) {
									chosenBackground = bgGreen;
								} else {
									chosenBackground = bgRedOval;
								}

								labelThree.setBackground(chosenBackground);
							} else {
								if (answerCorrect == 2) {
									otherBackground = bgGreen;
								} else {
									otherBackground = bgV1;
								}

								labelThree.setBackground(otherBackground);
							}

							if (answered && answerChoose == 4) {
								// Label four reuses bgGreen: red for a wrong pick of 4, neutral
								// unless answerCorrect is 3, and green otherwise.
								bgGreen = correct ? bgGreen : bgRedOval;
							} else if (answerCorrect != 3) {
								bgGreen = bgV1;
							}

							labelFour.setBackground(bgGreen);
							// Picked or correct labels get white text over their coloured
							// background, and the rest use the theme's text colour.
							labelOne.setTextColor(answered && answerChoose == 1 || answerCorrect == 0 ? colorWhite : colorTextBlack);
							labelTwo.setTextColor(answered && answerChoose == 2 || answerCorrect == 1 ? colorWhite : colorTextBlack);
							labelThree.setTextColor(answered && answerChoose == 3 || answerCorrect == 2 ? colorWhite : colorTextBlack);
							boolean fourHighlighted = (answered && answerChoose == 4) || answerCorrect == 3;
							labelFour.setTextColor(fourHighlighted ? colorWhite : colorTextBlack);
							TextView tvWarningIcon = (TextView) contentLayout;

							// Answered rows show ic_ticked or ic_wrong, and unanswered ones show
							// ic_warning_2.
							int iconRes = answered ? correct ? R.drawable.ic_ticked : R.drawable.ic_wrong : R.drawable.ic_warning_2;


							Drawable warningDrawable = ResourceCompat.getDrawable(activity, iconRes);


							tvWarningIcon.setCompoundDrawablesWithIntrinsicBounds(warningDrawable, null, null, null);
							break;
						}
					}

					int lineVisibility;
					if (second) {
						// 8 is View.GONE and 0 is View.VISIBLE, so only the last row drops its
						// line.
						lineVisibility = 8;
					} else {
						lineVisibility = 0;
					}

					binding.lineView.setVisibility(lineVisibility);
					((RelativeLayout) binding.panelRoot).setOnClickListener(new ClickHandler2(
							this.listener, 4, answer));
				}
			}
			else {

				KindHolder kindHolder = (KindHolder) holder;
				String kind = answer.getKind();

				ij1.l("kind", kind);
				// When no part matches, or data is null, the heading keeps whatever text the view
				// already had.
				DataJSONObject.Part part = AppUtils.findPartByKind(kind, data);
				if (part != null) {

					// For example, part 3 gives "Part 3: " followed by the part's name.
					String partNum = "Part " + part.getPart() + ": " + part.getName();

					MultiHolder binding = kindHolder.binding;
					((TextView) binding.secondary).setText(partNum);
				}
			}
		}
	}


	@Override
	public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

		ij1.l("parent", parent);
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RouteItemViewHolder holder;

		// View type 1 inflates item_answer_choose; any other type inflates item_kind, which must
		// contain tv_kind or a NullPointerException naming the missing ID is thrown.
		if (viewType == 1) {

			ScreenBinding binding = ScreenBinding.bind(inflater.inflate(
					R.layout.item_answer_choose,
					parent,
					false));
			holder = new AnswerChooseHolder(binding);
		} else {
			View root = TextFormatter.inflate(parent, R.layout.item_kind, parent, false);

			TextView tvKind = (TextView) com.bumptech.glide.c_2.e(root, R.id.tv_kind);

			if (tvKind == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(
						root.getResources().getResourceName(R.id.tv_kind)));
			}

			FrameLayout layout = (FrameLayout) root;
			MultiHolder binding;
			binding = new MultiHolder(layout,  8,tvKind);

			holder = new KindHolder(binding);
		}
		return holder;
	}

}
