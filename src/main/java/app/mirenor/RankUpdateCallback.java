/*
 * Draws a finished rank lookup into the fragment once the result history arrives. It shows or
 * hides the user's score-and-rank panel and shows the participant count with an optional see-all
 * link. It stores rank and count in the fragment's firstIndex and secondIndex, fills the rank
 * RecyclerView and sets up the certificate button from the highest-scoring attempt. The rank event
 * comes from the constructor and the result list from onValue. All of this is skipped when the
 * fragment is no longer added.
 */
package app.mirenor;

import android.text.Spanned;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickActionListener;
import app.banner.events.ValueCallback2;
import app.callavan.RankAdapter;
import format.StringFormatter;
import html.HtmlUtils;
import databinding.FragmentDetailHistoryExamOnlineBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

import oh.x_2;

public final class RankUpdateCallback implements ValueCallback2 {
   public final DetailHistoryMireNorFragment fragment;
   /**
    * The rank event from the earlier rank response. Its myRank, previousRank and ranks parts drive
    * every view below, and any of them may be null.
    */
   public final ObjectRankHistoryMireNor.Event event;

   public RankUpdateCallback(DetailHistoryMireNorFragment fragment, ObjectRankHistoryMireNor.Event event) {
      this.fragment = fragment;
      this.event = event;
   }

   @Override
   public final void onValue(Object value) {
      // A null value leaves resultEvents null, and this later hides the certificate button.
      ObjectResultHistoryMireNor result = (ObjectResultHistoryMireNor) value;
      List<ObjectResultHistoryMireNor.Event> resultEvents;
      if (result != null) {
         resultEvents = result.getEvent();
      } else {
         resultEvents = null;
      }

      DetailHistoryMireNorFragment fragment = this.fragment;
      if (fragment.isAdded()) {
         ObjectRankHistoryMireNor.Event event = this.event;
         ObjectRankHistoryMireNor.MyRank myRank = event.getMyRank();
         String name;
         // name becomes the empty string when there is no own rank or it has no name. It is used
         // only as an argument to the certificate click listener.
         if (myRank == null || (name = myRank.getName()) == null) {
            name = "";
         }

         FragmentDetailHistoryExamOnlineBinding binding;
         // The own-rank panel is shown only when myRank exists, has a total score and has a rank
         // index above zero. A rank of 0 or a missing index counts as not ranked.
         boolean showMyRank = false;
         if (event.getMyRank() != null) {
            myRank = event.getMyRank();
            ij1.h(myRank);
            if (myRank.getResultScoreTotal() != null) {
               myRank = event.getMyRank();
               ij1.h(myRank);
               Integer rankIndex = myRank.getRankIndex();
               if (rankIndex != null && rankIndex.intValue() > 0) {
                  showMyRank = true;
               }
            }
         }

         if (showMyRank) {
            binding = fragment.binding;
            ij1.h(binding);
            binding.relativeResult.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            ij1.h(binding);
            binding.spinKitRecord.setVisibility(View.GONE);
            binding = fragment.binding;
            ij1.h(binding);
            binding.btnShareChart.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            ij1.h(binding);
            myRank = event.getMyRank();
            ij1.h(myRank);
            Integer resultScoreTotal = myRank.getResultScoreTotal();
            myRank = event.getMyRank();
            ij1.h(myRank);
            Integer score = myRank.getScore();
            String points = fragment.getString(R.string.points);
            // For example, a total of 450 and a score of 990 give "450/990 " followed by the
            // localized points string.
            String scoreText = resultScoreTotal + "/" + score + " " + points;
            binding.tvInfoResult.setText(scoreText);
            binding = fragment.binding;
            ij1.h(binding);
            myRank = event.getMyRank();
            ij1.h(myRank);
            String rankText = String.valueOf(myRank.getRankIndex());
            binding.tvInfoRank.setText(rankText);
         } else {
            binding = fragment.binding;
            ij1.h(binding);
            binding.btnShareChart.setVisibility(View.GONE);
            binding = fragment.binding;
            ij1.h(binding);
            binding.relativeResult.setVisibility(View.GONE);
            binding = fragment.binding;
            ij1.h(binding);
            binding.spinKitRecord.setVisibility(View.GONE);
         }

         myRank = event.getMyRank();
         Integer countUsers = myRank != null ? myRank.getCountUsers() : null;
         // The participant block appears only when the count is present. Otherwise linear4 is
         // hidden, and firstIndex and secondIndex keep whatever values they held before.
         if (countUsers != null) {
            binding = fragment.binding;
            ij1.h(binding);
            binding.linear4.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            ij1.h(binding);
            String peopleInvite = fragment.getString(R.string.people_invite);
            ij1.k("getString(...)", peopleInvite);
            Object[] formatArgs = new Object[1];
            myRank = event.getMyRank();
            Integer userCount;
            int userCountValue;
            if (myRank != null && (userCount = myRank.getCountUsers()) != null) {
               userCountValue = userCount;
            } else {
               userCountValue = 0;
            }
            formatArgs[0] = userCountValue;
            // people_invite is used as a format pattern with one argument, the participant count.
            // The fallback to 0 is not reached here because the count was checked above.
            String countText = StringFormatter.format(formatArgs, 1, peopleInvite, "format(...)");
            binding.tvPeople.setText(countText);

            myRank = event.getMyRank();
            Integer totalUsers;
            if (myRank != null) {
               totalUsers = myRank.getCountUsers();
            } else {
               totalUsers = null;
            }
            ij1.h(totalUsers);
            // The see-all link appears only for more than ten participants, so exactly 10 hides
            // it. With 25 participants, the underlined label is followed by "(25)".
            if (totalUsers.intValue() > 10) {
               String seeAll = fragment.getString(R.string.see_all);
               myRank = event.getMyRank();
               String seeAllHtml = "<u>" + seeAll + "</u> ("
                     + String.valueOf(myRank != null ? myRank.getCountUsers() : null) + ")";
               binding = fragment.binding;
               ij1.h(binding);
               // The text is parsed as HTML so that the u tags underline the label.
               Spanned spanned = HtmlUtils.fromHtml(seeAllHtml, 63);
               binding.tvSeeAll.setText(spanned);
               binding = fragment.binding;
               ij1.h(binding);
               binding.tvSeeAll.setVisibility(View.VISIBLE);
            } else {
               binding = fragment.binding;
               ij1.h(binding);
               binding.tvSeeAll.setVisibility(View.GONE);
            }

            myRank = event.getMyRank();
            Integer countValue;
            int count;
            if (myRank != null && (countValue = myRank.getCountUsers()) != null) {
               count = countValue;
            } else {
               count = -1;
            }
            // secondIndex holds the participant count and firstIndex the own rank, each -1 when
            // missing. ShowEventDialogAction does not open its dialog while either is -1, and
            // passes them on as COUNT_USER and RANK_INDEX.
            fragment.secondIndex = count;
            myRank = event.getMyRank();
            Integer rankIndexValue;
            int rankIndex;
            if (myRank != null && (rankIndexValue = myRank.getRankIndex()) != null) {
               rankIndex = rankIndexValue;
            } else {
               rankIndex = -1;
            }
            fragment.firstIndex = rankIndex;
         } else {
            binding = fragment.binding;
            ij1.h(binding);
            binding.linear4.setVisibility(View.GONE);
         }

         ArrayList<ObjectRankHistoryMireNor.Rank> list = new ArrayList<>();
         List<ObjectRankHistoryMireNor.Rank> ranks = event.getRanks();
         if (ranks != null) {
            // myRankComplete needs a rank index, a user id and a total score on myRank. Without
            // all three, the server list is shown unchanged.
            boolean myRankComplete = false;
            if (event.getMyRank() != null) {
               myRank = event.getMyRank();
               if ((myRank != null ? myRank.getRankIndex() : null) != null) {
                  myRank = event.getMyRank();
                  if ((myRank != null ? myRank.getIdUser() : null) != null) {
                     myRank = event.getMyRank();
                     if ((myRank != null ? myRank.getResultScoreTotal() : null) != null) {
                        myRankComplete = true;
                     }
                  }
               }
            }

            if (myRankComplete) {
               myRank = event.getMyRank();
               ij1.h(myRank);
               Integer myRankIndex = myRank.getRankIndex();
               ij1.h(myRankIndex);
               int myRankIndexValue = myRankIndex;
               // Ranks 1 to 10 keep the full list as sent. Any other value, including 0 or a
               // negative index, builds the shortened list below.
               if (1 > myRankIndexValue || myRankIndexValue >= 11) {
                  // Outside the top ten: the first seven ranks, a gap entry, the previous rank and the user's own rank.
                  for (ObjectRankHistoryMireNor.Rank rank : ranks) {
                     // Copying stops at seven entries. A shorter ranks list is copied whole, and
                     // the gap entry follows it directly.
                     if (list.size() == 7) {
                        break;
                     }
                     list.add(rank);
                  }

                  ObjectRankHistoryMireNor.Rank gap = new ObjectRankHistoryMireNor.Rank();
                  // In this method, typeView 1 is set only on placeholder entries, which carry no
                  // user fields.
                  gap.setTypeView(1);
                  list.add(gap);

                  // The previous rank is used only when it has a rank index, a name and a total
                  // score. Otherwise a second typeView-1 placeholder takes its slot, so the list
                  // length stays the same.
                  boolean previousRankComplete = false;
                  if (event.getPreviousRank() != null) {
                     ObjectRankHistoryMireNor.PreviousRank previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     if (previousRank.getRankIndex() != null) {
                        previousRank = event.getPreviousRank();
                        ij1.h(previousRank);
                        if (previousRank.getName() != null) {
                           previousRank = event.getPreviousRank();
                           ij1.h(previousRank);
                           if (previousRank.getResultScoreTotal() != null) {
                              previousRankComplete = true;
                           }
                        }
                     }
                  }

                  ObjectRankHistoryMireNor.Rank previousEntry;
                  if (previousRankComplete) {
                     previousEntry = new ObjectRankHistoryMireNor.Rank();
                     ObjectRankHistoryMireNor.PreviousRank previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     previousEntry.setIdUser(previousRank.getIdUser());
                     previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     previousEntry.setName(previousRank.getName());
                     previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     previousEntry.setResultScoreTotal(previousRank.getResultScoreTotal());
                     previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     previousEntry.setCreatedAt(previousRank.getCreatedAt());
                     previousRank = event.getPreviousRank();
                     ij1.h(previousRank);
                     previousEntry.setRankIndex(previousRank.getRankIndex());
                  } else {
                     previousEntry = new ObjectRankHistoryMireNor.Rank();
                     previousEntry.setTypeView(1);
                  }
                  // Example: with a user at rank 25 and a complete previous rank 24, the list
                  // becomes ranks 1 to 7, a placeholder, rank 24 and rank 25, ten entries in all.
                  list.add(previousEntry);

                  // The own entry is copied field by field from myRank into a new Rank, so it fits
                  // the same list type as the server ranks.
                  ObjectRankHistoryMireNor.Rank myEntry = new ObjectRankHistoryMireNor.Rank();
                  myRank = event.getMyRank();
                  ij1.h(myRank);
                  myEntry.setIdUser(myRank.getIdUser());
                  myRank = event.getMyRank();
                  ij1.h(myRank);
                  myEntry.setName(myRank.getName());
                  myRank = event.getMyRank();
                  ij1.h(myRank);
                  myEntry.setResultScoreTotal(myRank.getResultScoreTotal());
                  myRank = event.getMyRank();
                  ij1.h(myRank);
                  myEntry.setCreatedAt(myRank.getCreatedAt());
                  myRank = event.getMyRank();
                  ij1.h(myRank);
                  myEntry.setRankIndex(myRank.getRankIndex());
                  list.add(myEntry);
               } else {
                  list.addAll(ranks);
               }
            } else {
               // Without a complete own rank, the ranks list is shown as received.
               list.addAll(ranks);
            }
         }

         // The list is empty when ranks is null or empty, and the rank card is then hidden.
         if (!list.isEmpty()) {
            binding = fragment.binding;
            ij1.h(binding);
            binding.cardRank.setVisibility(View.VISIBLE);
            FragmentActivity activity = fragment.requireActivity();
            int themeValue = fragment.getPrefs().getThemeValue();
            // myUserId stays -1 when there is no own rank or no user id. It is passed to the
            // adapter along with the list and the theme.
            int myUserId = -1;
            myRank = event.getMyRank();
            if (myRank != null) {
               Integer idUser = myRank.getIdUser();
               if (idUser != null) {
                  myUserId = idUser;
               }
            }

            RankAdapter adapter = new RankAdapter(activity, list, themeValue, myUserId);
            binding = fragment.binding;
            ij1.h(binding);
            fragment.requireContext();
            LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext());
            RecyclerView recyclerView = binding.rvRank;
            recyclerView.setLayoutManager(manager);
            // Each call installs a new adapter and layout manager, replacing the previous list.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
         } else {
            binding = fragment.binding;
            ij1.h(binding);
            binding.cardRank.setVisibility(View.GONE);
         }

         if (resultEvents != null && !resultEvents.isEmpty()) {
            // Keeps the attempt with the highest total score over all parts.
            x_2 bestEvent = new x_2();
            // bestScore starts at 0, so an attempt is chosen only when its total is above zero. If
            // every total is 0, this loop never assigns bestEvent.N.
            int bestScore = 0;
            for (ObjectResultHistoryMireNor.Event resultEvent : resultEvents) {
               List<ObjectResultHistoryMireNor.ResultScorePart> parts;
               int totalScore;
               // A null attempt, or one without parts, counts as total 0. Null parts and null
               // scores inside the list are skipped.
               if (resultEvent != null && (parts = resultEvent.getResult_score_parts()) != null) {
                  totalScore = 0;
                  for (ObjectResultHistoryMireNor.ResultScorePart part : parts) {
                     if (part != null) {
                        Integer score = part.getScore();
                        if (score != null) {
                           totalScore += score.intValue();
                        }
                     }
                  }
               } else {
                  totalScore = 0;
               }

               // The strict comparison keeps the earlier attempt on a tie. Totals 500 then 500
               // keep the first, while 480 then 500 pick the second.
               if (totalScore > bestScore) {
                  bestEvent.N = resultEvent;
                  bestScore = totalScore;
               }
            }

            binding = fragment.binding;
            ij1.h(binding);
            binding.linearGetCertificate.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            ij1.h(binding);
            // The click listener is built with the fragment, the holder with the chosen attempt
            // and the user's name.
            ClickActionListener listener = new ClickActionListener(fragment, bestEvent, name, 7);
            binding.linearGetCertificate.setOnClickListener(listener);
         } else {
            binding = fragment.binding;
            ij1.h(binding);
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // result history.
            binding.linearGetCertificate.setVisibility(View.INVISIBLE);
         }
      }
   }
}
