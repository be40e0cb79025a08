package app.offerwall

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.givvy.offerwall.model.OfferDetailType
import com.givvy.offerwall.model.OfferHotOffersModel
import com.givvy.offerwall.model.OfferInitPropertiesModel
import com.givvy.offerwall.model.OfferWallInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class OfferWallRulesTest {
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        return controller.setup().get()
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun offer(name: String?, type: OfferDetailType?, key: String = "key", kind: String = "survey") =
        OfferHotOffersModel(name, type, OfferInitPropertiesModel(key, "secret"), kind, "app")

    @Test
    fun filterKeepsNamedAvailableOffers() {
        val act = activity()
        OfferWallLib.newBuilder { setActivityProvider { act }; setUserIdProvider { "user-1" } }.build()
        val tapResearch = offer("ready", OfferDetailType.TAP_RESEARCH)
        val adGem = offer("no key", OfferDetailType.AD_GEM, key = "")
        val link = offer("link", null, kind = "ourOffer")
        OfferWallLib.initializeOffers(OfferWallInfoModel(surveyModels = arrayListOf(tapResearch, adGem)))
        await { OfferWallLib.isOfferAvailable(tapResearch) == true }
        val shown = OfferWallLib.filterNamedOffers(arrayListOf(tapResearch, adGem, link, offer(null, null)))
        assertEquals(listOf("ready", "link"), shown.map { it.name })
    }

    @Test
    fun linkOpensAnIntentAndSurveyOpensItsProvider() {
        val act = activity()
        OfferWallLib.newBuilder { setActivityProvider { act }; setUserIdProvider { "user-1" } }.build()
        val survey = offer("theorem", OfferDetailType.THEOREM_RESEARCH)
        OfferWallLib.initializeOffers(OfferWallInfoModel(surveyModels = arrayListOf(survey)))
        await { OfferWallLib.isOfferAvailable(survey) == true }
        OfferWallLib.onActivityResume(act)

        OfferWallLib.openOffer(OfferHotOffersModel("site", type = "ourOffer", appName = "app", link = "https://example.org/o"))
        val started = shadowOf(act).nextStartedActivity
        assertEquals("https://example.org/o", (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started).dataString)

        OfferWallLib.openOffer(survey)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(act).nextStartedActivity)
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
