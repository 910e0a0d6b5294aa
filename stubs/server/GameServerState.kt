package server

import com.zq.zqbao.data.remote.model.Game

/**
 * The H5 games part of [ServerState]: the catalogue app/game/list answers, each game's page kept under
 * /files/games/. A page calls the app's bridge under the name it was registered with.
 */
class GameServerState(private val state: ServerState) {
    class Entry(val id: Int, val name: String, val adSceneId: String, val flowType: Int, val adEnabled: Boolean, val interstitial: Boolean, val page: String)

    val games = mutableListOf<Entry>()

    init {
        publish(Entry(1, "消消乐", "game_rewarded", 130, adEnabled = true, interstitial = false, page = """
            <html><body><h3>消消乐</h3><p id="state"></p>
            <button onclick="GameBridge.requestRewardAdV2(JSON.stringify({requestId: 'r' + Date.now(), itemId: 'revive', callback: 'onReward'}))">看视频复活</button>
            <script>
              GameBridge.gameStart('1');
              function onReward(r) { document.getElementById('state').innerText = JSON.stringify(r); }
            </script></body></html>
        """.trimIndent()))
    }

    fun publish(entry: Entry) {
        games.removeAll { it.id == entry.id }
        games += entry
        state.putFile("games/${entry.id}/index.html", ServerState.StoredFile("text/html; charset=utf-8", entry.page.toByteArray()))
    }

    fun list(): List<Game> = games.map {
        Game(it.id, it.adSceneId, it.flowType, "reward", it.adEnabled, it.interstitial, it.name, "${state.origin()}/files/games/${it.id}/index.html")
    }
}
