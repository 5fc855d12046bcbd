/*
 * Robolectric tests of two tool view models against StubServer. Each test starts a request, polls
 * the LiveData until the answer arrives, and checks its fields. The user test also checks that a
 * failed request, for uid 404, only logs under the view model's tag and keeps the user loaded
 * earlier.
 */
package com.quateto.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quateto.mvvm.model.ToolUserMvvmBean;
import com.quateto.shenguanji.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToolViewModelsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void requestChallengeTakesTheServersChallenge() throws Exception {
        ToolStartChallengeViewModel viewModel = new ToolStartChallengeViewModel();
        viewModel.requestChallenge("10001");
        TestSupport.waitFor(() -> viewModel.getChallengeResult().getValue() != null);
        assertEquals("成语闯关挑战", viewModel.getChallengeResult().getValue().getTitle());
        assertEquals(3, viewModel.getChallengeResult().getValue().getLevel());
    }

    @Test
    public void requestToolUserTakesTheUserAndKeepsItOnNoAnswer() throws Exception {
        ToolUserMvvmViewModel viewModel = new ToolUserMvvmViewModel();
        // The build info is set when the view model is created, before any request.
        assertEquals("Build:1.0.10", viewModel.getBuildInfo().getValue());
        viewModel.requestToolUser("10001");
        TestSupport.waitFor(() -> viewModel.getUserBean().getValue() != null);
        ToolUserMvvmBean user = viewModel.getUserBean().getValue();
        assertEquals("成语新人", user.getUname());

        // This uid fails at the server. ViewModelRequest then logs under the owner's simple class
        // name and answers null, which is why the test waits on that tag.
        viewModel.requestToolUser("404");
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("ToolUserMvvmViewModel").isEmpty());
        // assertSame rather than assertEquals: the same object from before must still be stored,
        // so the null answer must not have replaced it.
        assertSame(user, viewModel.getUserBean().getValue());
    }
}
