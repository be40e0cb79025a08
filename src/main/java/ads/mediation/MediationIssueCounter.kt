package ads.mediation

import com.fyber.fairbid.internal.MediationAnalysis

/**
 * Counts the issues that keep a network from mediating.
 */
object MediationIssueCounter {
    /**
     * Counts only blocking issues; an analysis with no issues gives zero.
     */
    fun countIssues(analysis: MediationAnalysis): Int = analysis.issues.count { it.blocking }
}
