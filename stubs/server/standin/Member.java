// Stand-in server helper: one member's state, its IM feed queue and the messages it sent.
package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Member {
    final long id;
    final String hxPwd;
    String phone;
    String token;
    String nickname;
    String avatar;
    int gender = 1;
    int memberLevel = 1;
    int score;
    boolean vip;
    /** Guarded by this member's monitor; feed readers wait on it. */
    final ArrayDeque<Map<String, Object>> feed = new ArrayDeque<>();
    int kickCode;
    final List<Map<String, Object>> sent = new ArrayList<>();

    Member(long id, String hxPwd) {
        this.id = id;
        this.hxPwd = hxPwd;
    }

    boolean verified() {
        return phone != null;
    }
}
