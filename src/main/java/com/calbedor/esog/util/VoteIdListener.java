/*
 * Callback that receives the vote id of a question.
 */
package com.calbedor.esog.util;

/**
 * Told by VoteXmlHandler when the vote reply names a question.
 */
public interface VoteIdListener {
	void onVoteId(String voteId);
}
