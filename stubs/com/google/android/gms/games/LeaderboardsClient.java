package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the games service's leaderboards: it keeps the best score submitted to each board
 * in its own preferences file "leaderboards", and the board's intent carries the board id
 * ("leaderboardId") and that best score ("score").
 */
public class LeaderboardsClient {

    private final SharedPreferences best;

    LeaderboardsClient(Context context) {
        best = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        if (!best.contains(leaderboardId) || score > best.getLong(leaderboardId, 0)) {
            best.edit().putLong(leaderboardId, score).commit();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("score", best.getLong(leaderboardId, 0)));
    }
}
