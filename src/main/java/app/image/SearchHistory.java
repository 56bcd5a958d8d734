/*
 * Keeps up to ten search keywords in the ObjectCache named by IntentKeys.SEARCH_CACHE. addKeyword
 * runs a keyword through the validation pattern, the login state, a null check, a duplicate check
 * and the size limit before appending and saving it. joinKeywords concatenates the stored keywords
 * with a decoded separator.
 */
package app.image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.support.ObjectCache;
import constants.IntentKeys;
import codec.StringDecoder;

public class SearchHistory {
    private static volatile SearchHistory instance;

    private SearchHistory(){
    }

    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class){
                if(instance == null){
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }


    public List<String> getKeywords() {
        ObjectCache keywordCache = ObjectCache.getCache(IntentKeys.SEARCH_CACHE);
        List<String> historyWords = null;
        try {
            // A stored value that is not an ArrayList throws ClassCastException and is reported as
            // null, the same as having no history.
            historyWords = (ArrayList<String>) keywordCache.get(StringDecoder.decode("", ""));
        } catch (Exception e){
            return null;
        }
        return historyWords;
    }

    public void saveKeywords(List<String> keywords) {
        ObjectCache keywordCache = ObjectCache.getCache(IntentKeys.SEARCH_CACHE);
        keywordCache.put(StringDecoder.decode("", ""), (Serializable) keywords);
    }

    /**
     * Returns false whenever the keyword is not saved. Keywords are recorded only while no user is
     * logged in, and once 10 are stored new ones are refused rather than replacing old ones.
     */
    public boolean addKeyword(String keyword) {
        if(!isValidKeyword(keyword)) return false;
        if(UserManager2.getInstance().isLoggedIn()) return false;
        if(keyword == null) return false;
        if (containsKeyword(keyword)) return false;
        List<String> keywords = getKeywords();
        if (keywords == null) keywords = new ArrayList<>();
        if(keywords.size()>=10) return false;
        keywords.add(keyword);
        saveKeywords(keywords);
        return true;
    }

    public boolean containsKeyword(String keyword) {
        boolean contains = false;
        try {
            List<String> keywords = getKeywords();
            if (keywords == null || keywords.isEmpty()) return false;
            for (String storedKeyword : keywords) {
                // Matching is exact and case-sensitive.
                if (storedKeyword.equals(keyword)) {
                    contains = true;
                    break;
                }
            }
        } catch (Throwable throwable) {
            return false;
        }
        return contains;
    }

    public String joinKeywords() {
        List<String> keywords = getKeywords();
        // For example, ["a","b","c"] gives a, separator, b, separator, c; a single keyword is
        // returned alone, and no keywords give an empty string.
        if (keywords == null || keywords.isEmpty()) return "";
        StringBuilder joined = new StringBuilder();
        int size = keywords.size();
        if (size > 0) {
            joined.append(keywords.get(0));
        }
        for (int index = 1; index < size; index++) {
            joined.append(StringDecoder.decode("", ""));
            joined.append(keywords.get(index));
        }
        return joined.toString();
    }

    public boolean isValidKeyword(String key){
        String reg = StringDecoder.decode("", "");
        // matches() requires the whole keyword to fit the pattern, not just part of it.
        if(!Pattern.compile(reg).matcher(key).matches()){
            return false;
        }else{
            return true;
        }
    }

}
