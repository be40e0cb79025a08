/*
 * Opens the survey list of the SDK that NetworkProviders.initCpxResearch starts.
 */
package provider

import com.cpx.research.CPXResearch

object CpxResearchProvider {
    fun showSurvey() = CPXResearch.openSurveyList()
}
