/*
 * Robolectric tests of the idiom tool screens against StubServer. Each test opens a screen, either
 * directly or through its entry on the home page, waits for server data to appear, then clicks
 * through it and checks texts, images, colours and the intents it starts. Helpers read views by id
 * or by position, join a container's cell texts into one string, and capture the next started
 * intent while asserting its target. The activity field always holds the screen opened last, and
 * the id-based helpers read from it.
 */
package com.quateto.market.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.quateto.market.activity.AllusionDetailActivity;
import com.quateto.market.activity.IdiomAllusionActivity;
import com.quateto.market.activity.ToolStartDistinguishActivity;
import com.quateto.market.activity.ToolStartIdiomsActivity;
import com.quateto.market.activity.ToolStartIdiomsDetailsActivity;
import com.quateto.market.activity.ToolStudyIdiomActivity;
import com.quateto.market.activity.ToolSubjectActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.activity.HomeActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private StubServer server;
    /**
     * The screen opened most recently through open(). text(int), cells and sameImage all look up
     * views in it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed. The intent may be null for screens that need no
        // extras.
        T opened = Robolectric.buildActivity(type, intent).setup().get();
        activity = opened;
        return opened;
    }

    /** The home page's entry opens the screen, as a user would. */
    private <T extends Activity> T openFromHome(Class<T> type, int entry) throws Exception {
        // Set before the home activity is built, so its load sees no popups.
        server.state("home_index").add("popups", new JsonArray());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The money label is filled from the home reply, so text there means the page and its
        // entries are ready to click.
        TestSupport.waitFor(() -> ((TextView) home.findViewById(R.id.tv_home_money)).length() > 0);
        home.findViewById(entry).performClick();
        // The entry click only starts an intent. The target screen is built from that intent here,
        // after started() has checked that it names the expected class.
        return open(type, started(type));
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String text(int id) {
        return text(activity.findViewById(id));
    }

    /**
     * Joins each child's text with a trailing "|", so four cells give "a|b|c|d|" and an empty
     * fourth cell ends in "||". A child that is not a TextView is read through its idiom_answer
     * view.
     */
    private String cells(int id) {
        ViewGroup group = activity.findViewById(id);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View cell = group.getChildAt(i);
            cells.append(text(cell instanceof TextView ? cell : cell.findViewById(R.id.idiom_answer))).append('|');
        }
        return cells.toString();
    }

    private Intent started(Class<?> type) {
        // Each call consumes one started intent. If none was started, the null intent throws
        // before the assertion is reached.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private boolean sameImage(ImageView view, int res) {
        // Drawables loaded from the same resource share one constant state, so comparing the
        // states tells whether the view shows that resource.
        return view.getDrawable().getConstantState() == activity.getDrawable(res).getConstantState();
    }

    private int color(View view) {
        // Expects a plain colour background. Any other drawable throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * On the first question, the grid shows three filled cells and an empty fourth. Picking option
     * 1 must mark it correct and fill the fourth cell with that character in the right colour. The
     * screen must then move to question two, where the same option is marked wrong.
     */
    @Test
    public void distinguishMarksTheAnswerAndMovesOn() throws Exception {
        open(ToolStartDistinguishActivity.class, null);
        TestSupport.waitFor(() -> text(R.id.answeridioms_title).length() > 0);
        assertEquals("—— 第一题 ——", text(R.id.answeridioms_title));
        assertEquals("再|接|再||", cells(R.id.answeridioms_grid));
        assertEquals("励|厉|历|利|", cells(R.id.answeridioms_recyclerView));
        ViewGroup options = activity.findViewById(R.id.answeridioms_recyclerView);
        ViewGroup grid = activity.findViewById(R.id.answeridioms_grid);

        options.getChildAt(1).performClick();
        ImageView icon = options.getChildAt(1).findViewById(R.id.idiom_answer_righticon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(sameImage(icon, R.mipmap.icon_correct));
        assertEquals("厉", text(grid.getChildAt(3)));
        assertEquals(activity.getColor(R.color.tools_right), color(grid.getChildAt(3)));

        // The move to the next question is posted, so half a second of looper time is idled before
        // the title is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.waitFor(() -> text(R.id.answeridioms_title).equals("—— 第二题 ——"));
        assertEquals("迫|不|及||", cells(R.id.answeridioms_grid));
        options.getChildAt(1).performClick();
        assertTrue(sameImage(options.getChildAt(1).findViewById(R.id.idiom_answer_righticon), R.mipmap.icon_wrong));
        assertEquals(activity.getColor(R.color.tools_wrong), color(grid.getChildAt(3)));

        // The fragment is fetched only to call its number formatter directly.
        ToolStartDistinguishFragment page = (ToolStartDistinguishFragment) ((ToolStartDistinguishActivity) activity)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Three cases: 10 gives a lone 十, 21 gives tens plus units, and 105 puts 零 where the tens
        // digit is zero.
        assertEquals("十", page.toChineseNumber(10));
        assertEquals("二十一", page.toChineseNumber(21));
        assertEquals("一百零五", page.toChineseNumber(105));
    }

    /**
     * Opened from home, the idiom list starts on its first idiom. Clicking list item 1 must switch
     * the explanation and the grid to the second idiom. The top banner must then open that idiom's
     * details.
     */
    @Test
    public void idiomListSwitchesAndOpensDetails() throws Exception {
        openFromHome(ToolStartIdiomsActivity.class, R.id.tv_home_idioms);
        TestSupport.waitFor(() -> text(R.id.answerLayTip).length() > 0);
        assertTrue(text(R.id.answerLayTip).startsWith("画蛇时给蛇添上脚"));
        assertEquals("画|蛇|添|足|", cells(R.id.startidioms_grid));

        ((ViewGroup) activity.findViewById(R.id.startidioms_recyclerView)).getChildAt(1).performClick();
        assertTrue(text(R.id.answerLayTip).startsWith("比喻死守狭隘经验"));
        assertEquals("守|株|待|兔|", cells(R.id.startidioms_grid));

        activity.findViewById(R.id.startidioms_topfont_bg).performClick();
        // The details screen is built from the intent the banner click started, so it must show
        // the idiom selected last.
        Activity details = open(ToolStartIdiomsDetailsActivity.class, started(ToolStartIdiomsDetailsActivity.class));
        // The details text sits in the content view's first child: the idiom, its pinyin on the
        // next line, and labelled sections such as the synonym.
        String shown = text(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(shown.startsWith("守株待兔\nshǒu zhū dài tù"));
        assertTrue(shown.contains("近义词：刻舟求剑"));
    }

    /**
     * The study screen must show an idiom of the type given in its extra. Next must fetch another
     * idiom, and an empty list from the server must produce the toast saying the subject has no
     * idioms.
     */
    @Test
    public void studyShowsAnIdiomFetchesTheNextAndToastsErrors() throws Exception {
        open(ToolStudyIdiomActivity.class, new Intent().putExtra("idiom_type", 1));
        TestSupport.waitFor(() -> text(R.id.pingyinTv).length() > 0);
        assertEquals("huà shé tiān zú", text(R.id.pingyinTv));
        assertTrue(text(R.id.explainTV).startsWith("画蛇时给蛇添上脚"));
        assertEquals("多此一举", text(R.id.thesaurusTv));
        assertEquals("恰到好处", text(R.id.antonymTv));
        assertEquals("画|蛇|添|足|", cells(R.id.recyclerView));

        // Moves the system clock ahead before each Next click, ten minutes here and one second
        // later, so the clicks are spaced in time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        activity.findViewById(R.id.nextBtnTv).performClick();
        TestSupport.waitFor(() -> text(R.id.pingyinTv).equals("shǒu zhū dài tù"));
        assertEquals("守|株|待|兔|", cells(R.id.recyclerView));

        // This empty list is what the next fetch receives.
        server.state("tools_idioms").add("list", new JsonArray());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.nextBtnTv).performClick();
        TestSupport.waitFor(() -> "该专题暂无成语".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The subject banner must hold three pages. Clicking page 2 must start the study screen with
     * idiom_type 2, which then loads an idiom of that type.
     */
    @Test
    public void subjectOpensTheStudyOfItsType() throws Exception {
        openFromHome(ToolSubjectActivity.class, R.id.tv_home_subject);
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        TestSupport.waitFor(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getRealCount());

        // Jumps without animation, then idles so the pager lays out the page before its view
        // holder is looked up.
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the page is
        // reached through that view's holder.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent study = started(ToolStudyIdiomActivity.class);
        // The default of 0 would show here if the extra were missing.
        assertEquals(2, study.getIntExtra("idiom_type", 0));
        open(ToolStudyIdiomActivity.class, study);
        TestSupport.waitFor(() -> text(R.id.pingyinTv).equals("hè lì jī qún"));
    }

    /**
     * The allusion screen must list five items in two columns. Clicking the second must open its
     * detail with diom_id "2", whose text starts with the title followed by the story.
     */
    @Test
    public void allusionGridOpensTheAllusion() throws Exception {
        openFromHome(IdiomAllusionActivity.class, R.id.tv_home_allusion);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Lets the grid lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("守株待兔", text(grid.getChildAt(1)));

        grid.getChildAt(1).performClick();
        Intent detail = started(AllusionDetailActivity.class);
        // The id travels as a String extra, not an int.
        assertEquals("2", detail.getStringExtra("diom_id"));
        open(AllusionDetailActivity.class, detail);
        TestSupport.waitFor(() -> text(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .startsWith("守株待兔\n\n宋国有个农夫"));
    }
}
