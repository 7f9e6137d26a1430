/*
 * Wraps the Backendless SDK calls for the user session, golf rounds, loyalty points, reward types,
 * messages and VIP rows, and also holds the in-memory player lists used during a game. Most fetch
 * methods block the calling thread. Each one replaces a list field with a new ArrayList, pages the
 * server results into it, and leaves it for a matching return... method to hand out. A fetch must
 * therefore run before its getter, or the getter sees null or the previous result. The per-user
 * queries read the session through getCurrentUser, so the login methods must have set a current
 * user before they run.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;

import com.backendless.Backendless;
import com.backendless.BackendlessUser;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Singleton Class that is responsible for anything talking to backendless.
*/
public class BackEndAPI {

    //global variables
    private int holesPlayed = 0;
    /**
     * Balance rebuilt by getLoyaltyPoints from unexpired rows. It is only reset once a fetch
     * succeeds, so a failed fetch leaves the last balance in place.
     */
    private int loyaltyPointValue = 0;
    private int golfRoundCount = 0;

    /**
     * Starts true so the first needsUpdating check asks for a load. getTotalGolfRoundsCountForUser
     * and getLoyaltyPoints clear it, and their failures or setNeedsUpdating set it again.
     */
    private boolean hasChanged = true;

    //create as you need to Classes from Backendless
    ArrayList<VIP> myVIPList;
    /**
     * These lists are null until their fetch method first runs. Each fetch then swaps in a new
     * list instead of clearing the old one.
     */
    ArrayList<GolfRounds> myGolfRounds;
    ArrayList<LoyaltyPoints> myLoyaltyPoints;
    ArrayList<LoyaltyPoints> myLoyaltyPointsList;
    ArrayList<LoyaltyPointTypes> myLoyaltyPointTypes;
    ArrayList<Messages> myMessages;


    /**
     * The subset of playersEntityListAll with isPlaying set. getPlayersPlaying rebuilds it and the
     * sort methods reorder it in place. Callers receive this same list object, so they all see
     * each later rebuild or sort.
     */
    ArrayList<PlayerEntity> playersEntityPlaying = new ArrayList<PlayerEntity>();
    /**
     * The full player list that reset walks and getPlayersPlaying filters.
     */
    ArrayList<PlayerEntity> playersEntityListAll = new ArrayList<PlayerEntity>();

    //The single Instance of the class
    private static BackEndAPI singleton = new BackEndAPI();

    /**
     * Private, so the eagerly created static field is the only instance.
     */
    private BackEndAPI() {
    }


    /**
     *Singleton of the class
     * @return singleton instance of class.
     */
    public static BackEndAPI getInstance(Context context) {
        // The context argument is not used; every call returns the one instance created when the
        // class loads.
        return singleton;
    }

    /**
     * Lets a screen skip refetching while nothing has marked the data stale since the last
     * successful count or points load.
     */
    public boolean needsUpdating() {


        return hasChanged;
    }

    /**
     * Marks the data stale, for example after the user records something, so the next
     * needsUpdating check returns true.
     */
    public void setNeedsUpdating() {

        hasChanged = true;
    }

    public int getLoyaltyPointsValue() {
        return loyaltyPointValue;
    }


    /**
     * Returns the live list, not a copy. It is null before the first getGolfRounds call.
     */
    public List<GolfRounds> returnGolfRounds() {
        return myGolfRounds;
    }

    public int returnNumberOfRounds() {
        // Counts the rows held from the last getGolfRounds call and makes no server query, unlike
        // getTotalGolfRoundsCountForUser.
        return myGolfRounds.size();
    }


    public List<LoyaltyPoints> returnLoyaltyPoints() {
        System.out.println("in returnLoyaltyPoints");
        return myLoyaltyPoints;
    }

    public List<LoyaltyPointTypes> returnLoyaltyPointTypes() {
        // Reading size requires getLoyaltyPointTypesYouCanGet to have run first.
        System.out.println("rewardSlider in  returnLoyaltyPointTypes and size is" + myLoyaltyPointTypes.size());
        return myLoyaltyPointTypes;
    }

    public List<Messages> returnMessages() {
        // Reading size requires getMessages to have run first.
        System.out.println("messages in  returnMessages and size is" + myMessages.size());
        return myMessages;
    }


    /**
     * Blocking load of every message, 20 per request, newest dateIssued first, into myMessages.
     */
    public void getMessages() {

        System.out.println("Messages in BackENDAPI.getMessages");


        // The list is replaced before querying, so a server error leaves an empty or partial list
        // rather than the previous messages.
        myMessages = new ArrayList<Messages>();

        int pageSize = 20;

        DataQueryBuilder queryBuilderMessages = DataQueryBuilder.create();
        queryBuilderMessages.setPageSize(pageSize);
        String sortCriteria = "dateIssued DESC";
        queryBuilderMessages.setSortBy(sortCriteria);

        try {
            List<Messages> messagesData = Backendless.Data.of(Messages.class).find(queryBuilderMessages);
            // Stops when a page comes back empty. For example, 45 messages arrive as pages of 20,
            // 20 and 5, then an empty fourth request ends the loop.
            while (messagesData.size() != 0) {
                for (Messages x : messagesData) {
                    myMessages.add(x);
                }
                // Moves the query offset forward by one page size before the next find.
                queryBuilderMessages.prepareNextPage();
                messagesData = Backendless.Data.of(Messages.class).find(queryBuilderMessages);
            }
        } catch (BackendlessException exception) {
            System.out.println("Server reported an error when getting messages" + exception.getCode() + exception.getDetail());
        }

        System.out.println("messages at end of getMessages()" + myMessages.size());
        return;
    }


    /**
     * Blocking load of the reward types the user can spend points on. These are rows flagged
     * showAsAvailableToUser with FLOW set to MINUS, loaded into myLoyaltyPointTypes.
     */
    public void getLoyaltyPointTypesYouCanGet() {

        System.out.println("rewardSlider in  getLoyaltyPointTypesYouCanGet");

        myLoyaltyPointTypes = new ArrayList<LoyaltyPointTypes>();
        String whereClause = "";
        int pageSize = 20;


        DataQueryBuilder queryBuilderLoyaltyPoint = DataQueryBuilder.create();
        queryBuilderLoyaltyPoint.setPageSize(pageSize);

        String flowType = "MINUS";
        // The flow value is a fixed constant, so nothing from outside reaches this where clause.
        whereClause += "showAsAvailableToUser = TRUE AND FLOW = '" + flowType + "'";
        queryBuilderLoyaltyPoint.setWhereClause(whereClause);

        // Sorting happens on the stored values, before the sign flip below. Stored -100, -200, -500
        // therefore ends up as 100, 200, 500.
        String sortCriteria = "Points DESC";
        queryBuilderLoyaltyPoint.setSortBy(sortCriteria);


        try {
            List<LoyaltyPointTypes> loyaltyPointTypes = Backendless.Data.of(LoyaltyPointTypes.class).find(queryBuilderLoyaltyPoint);
            while (loyaltyPointTypes.size() != 0) {
                for (LoyaltyPointTypes x : loyaltyPointTypes) {
                    // MINUS points are stored negative and negated here, so -200 becomes 200. This
                    // method does not save the changed objects.
                    double originalPoints = x.getPoints();
                    x.setPoints(-originalPoints);
                    myLoyaltyPointTypes.add(x);
                }
                queryBuilderLoyaltyPoint.prepareNextPage();
                loyaltyPointTypes = Backendless.Data.of(LoyaltyPointTypes.class).find(queryBuilderLoyaltyPoint);
            }
        } catch (BackendlessException exception) {
            System.out.println("Server reported an error when getting loyalty point types" + exception.getCode() + exception.getDetail());
        }

        System.out.println("rewardSlider at end of getLoyaltyPointTypesYouCanGet()" + myLoyaltyPointTypes.size());
        return;
    }


    /**
     * Blocking lookup of enabled VIP rows whose email matches the current user's. Returns the new
     * myVIPList, where an empty list means no VIP row. On a server error it returns whatever was
     * gathered before the error.
     */
    public List<VIP> getVIPStatusForUser() {

        String email = getUserEmail();
        Boolean isVip = false;

        // With a page size of 1, each matching row costs one request, plus a final request that
        // comes back empty.
        int pageSize = 1;
        // quotes in the address are doubled so they stay inside the literal
        String whereClause = "email = '" + String.valueOf(email).replace("'", "''") + "' AND enabled = TRUE";


        myVIPList = new ArrayList<VIP>();
        DataQueryBuilder queryBuilderVIP = DataQueryBuilder.create();
        queryBuilderVIP.setPageSize(pageSize);
        queryBuilderVIP.setWhereClause(whereClause);

        try {
            List<VIP> vipList = Backendless.Data.of(VIP.class).find(queryBuilderVIP);
            while (vipList.size() != 0) {
                for (VIP x : vipList) {
                    myVIPList.add(x);
                }
                queryBuilderVIP.prepareNextPage();
                vipList = Backendless.Data.of(VIP.class).find(queryBuilderVIP);
            }
            if (myVIPList.size() > 0) {
                isVip = true;
            } else {
                isVip = false;
            }
        } catch (BackendlessException exception) {
            System.out.println("Could not get vip here." + exception.toString());
        }

        return myVIPList;
    }


    /**
     * Fills myVIPList from VIP rows matching the fixed email in the where clause, newest created2
     * first, and returns nothing. Callers read myVIPList afterwards. Errors are only logged.
     */
    public void getVIP() {
        System.out.println("GETTING VIP STATUS");
        System.out.println(getCurrentUser().getObjectId());

        myVIPList = new ArrayList<VIP>();
        DataQueryBuilder queryBuilderVIP = DataQueryBuilder.create();
        queryBuilderVIP.setPageSize(1);
        queryBuilderVIP.setWhereClause("email = 'member@golfclub.example'");
        String sortCriteria = "created2 DESC";
        queryBuilderVIP.setSortBy(sortCriteria);

        try {
            List<VIP> vipList = Backendless.Data.of(VIP.class).find(queryBuilderVIP);
            while (vipList.size() != 0) {
                for (VIP x : vipList) {
                    myVIPList.add(x);
                }
                queryBuilderVIP.prepareNextPage();
                vipList = Backendless.Data.of(VIP.class).find(queryBuilderVIP);
            }
        } catch (BackendlessException exception) {
            System.out.println("Could not get vip here.");
        }

    }

    /**
     * Asks the server for a count without loading any rows. hasChanged is cleared before the
     * query and set again if it fails. A failure returns 0, the same as having no rounds.
     */
    public int getTotalGolfRoundsCountForUser() {

        int totalGolfRounds = 0;
        hasChanged = false;
        String whereClause = "";

        whereClause = "UserId = '" + getCurrentUser().getObjectId() + "' AND dateTime > '06/25/2021'";

        System.out.println("GETTING GOLF ROUNDS");
        System.out.println(getCurrentUser().getObjectId());

        DataQueryBuilder queryBuilderGolfRounds = DataQueryBuilder.create();
        queryBuilderGolfRounds.setPageSize(100);
        queryBuilderGolfRounds.setWhereClause(whereClause);

        try {
            // Asks for a count only, so no GolfRounds rows are transferred or stored in
            // myGolfRounds.
            totalGolfRounds = Backendless.Data.of(GolfRounds.class).getObjectCount(queryBuilderGolfRounds);
            System.out.println("GOLF ROUNDS IS" + totalGolfRounds);


        } catch (
                BackendlessException exception) {
            System.out.println("Could not get golf rounds here.");
            hasChanged = true;
        }


        return totalGolfRounds;
    }

    /**
     * Blocking load of the current user's rounds that match the date filter, 100 per request,
     * newest first, into myGolfRounds. It does not touch hasChanged.
     */
    public void getGolfRounds() {


        String whereClause = "";

        whereClause = "userId = '" + getCurrentUser().getObjectId() + "' AND dateTime > '06/25/2021'";

        System.out.println("GETTING GOLF ROUNDS");
        System.out.println(getCurrentUser().getObjectId());

        // A new list is made before the query, so a failure partway leaves only the pages fetched
        // so far.
        myGolfRounds = new ArrayList<GolfRounds>();


        DataQueryBuilder queryBuilderGolfRounds = DataQueryBuilder.create();
        queryBuilderGolfRounds.setPageSize(100);
        queryBuilderGolfRounds.setWhereClause(whereClause);
        String sortCriteria = "created DESC";
        queryBuilderGolfRounds.setSortBy(sortCriteria);
        try {

            List<GolfRounds> golfRounds = Backendless.Data.of(GolfRounds.class).find(queryBuilderGolfRounds);
            while (golfRounds.size() != 0) {
                for (GolfRounds x : golfRounds) {
                    myGolfRounds.add(x);
                }
                queryBuilderGolfRounds.prepareNextPage();
                golfRounds = Backendless.Data.of(GolfRounds.class).find(queryBuilderGolfRounds);
            }
        } catch (
                BackendlessException exception) {
            System.out.println("Oops Could not get golf rounds here." + exception.toString());
        }
        return;
    }


    /**
     * Recomputes the balance from all of the user's loyalty rows and writes the balance and row
     * count to the user record. hasChanged is cleared first, and set again if the fetch fails.
     */
    public void getLoyaltyPoints() {

        hasChanged = false;
        int loyaltyCount = 0;

        int oldValue = this.loyaltyPointValue;
        // Matches rows whose LoyaltyCardID holds the user's objectId, which is the value the
        // starter-point methods write.
        String whereClause = "LoyaltyCardID = '" + getCurrentUser().getObjectId() + "'";

        System.out.println("GETTING LOYALTY CARD");
        System.out.println(getCurrentUser().getObjectId());

        myLoyaltyPoints = new ArrayList<LoyaltyPoints>();
        DataQueryBuilder queryBuilderLoyaltyPoint = DataQueryBuilder.create();
        queryBuilderLoyaltyPoint.setPageSize(100);
        queryBuilderLoyaltyPoint.setWhereClause(whereClause);

            String sortCriteria = "created2 DESC";
            queryBuilderLoyaltyPoint.setSortBy(sortCriteria);

        try {
            List<LoyaltyPoints> loyaltyPoints = Backendless.Data.of(LoyaltyPoints.class).find(queryBuilderLoyaltyPoint);
            while (loyaltyPoints.size() != 0) {
                for (LoyaltyPoints x : loyaltyPoints) {
                    myLoyaltyPoints.add(x);
                }
                queryBuilderLoyaltyPoint.prepareNextPage();
                loyaltyPoints = Backendless.Data.of(LoyaltyPoints.class).find(queryBuilderLoyaltyPoint);
            }
        } catch (BackendlessException exception) {
            System.out.println("Could not get loyalty points here.");
            // A failed fetch keeps the last balance and the user record as they were, and the
            // data stays due for a refresh.
            hasChanged = true;
            return;
        }
        // Cleared only after all pages arrived, so the sum below never mixes a partial fetch with
        // the old balance.
        this.loyaltyPointValue = 0;

        for (LoyaltyPoints x : myLoyaltyPoints) {

                //work out if the VIP or loyalty points are still valid
                if (x.getExpiryType().equals("DURATION") || x.getExpiryType().equals("DATE")) {

                    //this is a duration check how many days remain
                    long daysRemaining = daysRemainingInReward(x);

                    // A reward that expired 10 hours ago gives -1 and no longer counts.
                    if (daysRemaining >= 0) {
                        this.loyaltyPointValue += x.getLoyaltyPointValue();
                    }

                } else {
                        if (x.getExpiryType().equals("NONE") || x.getExpiryType().equals("")) {
                            this.loyaltyPointValue += x.getLoyaltyPointValue();
                        }


                }
                Integer currentValue = new Integer(this.loyaltyPointValue);
                Integer previousValue = new Integer(oldValue);

                // Counts every fetched row, including expired or uncounted ones. The example above
                // therefore stores a count of 3 beside a balance of 150.
                loyaltyCount += 1;

                }
                //update your user record in backendless with your total points
                BackendlessUser user = getCurrentUser();
                // The user record is only written when a current user exists.
                if (user != null) {
                    user.setProperty("loyalty_balance", this.loyaltyPointValue);
                    user.setProperty("loyalty_count", loyaltyCount);

                    // The update is asynchronous, so this method returns before it finishes. A
                    // failed update is only logged, and the local balance stays as computed.
                    Backendless.UserService.update(user,  new AsyncCallback<BackendlessUser>()
                    {
                        public void handleResponse( BackendlessUser registeredUser )
                        {
                        }
                        public void handleFault( BackendlessFault fault )
                        {
                            // see the exception details
                            System.out.println( "update user server error" + fault );
                        }
                    });
                }

    }

    /**
     * For DURATION the end is created2 plus expiryDuration days; for DATE it is expiryDate. Any
     * other type leaves endCalendar at about now, which gives 0 or -1. Example: created 10.5 days ago with a
     * 30 day duration leaves 19.5 days, returned as 19; an end 10 hours past gives -1.
     */
    public long daysRemainingInReward(LoyaltyPoints loyaltyPoints) {
        long daysRemaining = 0;
        Calendar startCalendar = Calendar.getInstance();

        Calendar endCalendar = Calendar.getInstance();
        // created2 is read for every type but only used for DURATION, where it must be set.
        Date org = loyaltyPoints.getCreated2();

        if (loyaltyPoints.getExpiryType().equals("DURATION")) {
            System.out.println("This is an duration type");
            System.out.println(org.toString());
            System.out.println(loyaltyPoints.getExpiryDuration());
            startCalendar.setTime(org);
            endCalendar.setTime(org);
            // Adding to DAY_OF_YEAR carries into later months and years, so a 30 day duration
            // created near year end still lands on the right date.
            endCalendar.add(Calendar.DAY_OF_YEAR, loyaltyPoints.getExpiryDuration());
            Date newDate = endCalendar.getTime();
            System.out.println(newDate.toString());
        }
        if (loyaltyPoints.getExpiryType().equals("DATE")) {
            System.out.println("This is an date expiry type");
            System.out.println(org.toString());
            System.out.println(loyaltyPoints.getExpiryDate().toString());
            Date newDate = loyaltyPoints.getExpiryDate();
            endCalendar = Calendar.getInstance();
            // For DATE the end is the stored expiry instant itself. created2 plays no part.
            endCalendar.setTime(newDate);
        }

        long today = (Calendar.getInstance()).getTimeInMillis();
        long difference = endCalendar.getTimeInMillis() - today; //result in millis
        //convert to days

        // Rounded down, so any time past the end, even an hour, gives a negative count.
        daysRemaining = Math.floorDiv(difference, TimeUnit.DAYS.toMillis(1));

        return daysRemaining;
    }


    public BackendlessUser getCurrentUser() {
        // Returns the SDK's cached current user. The helpers below call methods on it directly, so
        // they need a logged-in or restored session.
        return Backendless.UserService.CurrentUser();
    }


    public String getUserName() {
        // The name property is cast to String. The starter-point methods copy it into each new
        // loyalty row.
        return (String) getCurrentUser().getProperty("name");
    }

    public String getUserEmail() {
        return getCurrentUser().getEmail();
    }

    public String getUserId() {
        return getCurrentUser().getUserId();
    }

    /**
     * Uses the passed user rather than the current one. No row is saved when no 'Starter Points'
     * type exists, and a Backendless error from the lookup or the save reaches the caller.
     */
    public void addStarterPointsToCurrentUserSync(BackendlessUser user) {

        try {
            System.out.println("lets add starterPoints");
            DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setWhereClause("Description = 'Starter Points'");
            // The lookup goes through the untyped Map API, so field values below are read by
            // column name and cast.
            List<Map> starterPoints = Backendless.Data.of("LoyaltyPointTypes").find(queryBuilder);

            if (starterPoints.size() > 0) {
                System.out.println("lets add starterPoints2");
                LoyaltyPoints loyaltyPoint = new LoyaltyPoints();

                System.out.println("addStarterPoints" + starterPoints);
                System.out.println("starterpoints" + starterPoints.get(0));
                System.out.println("starterpoints" + starterPoints.get(0).get("Points"));

                // Only the first match is used when several types share the 'Starter Points'
                // description.
                Map starterPoint = starterPoints.get(0);

                loyaltyPoint.setName((String) user.getProperty("name"));
                // Links the row to the passed user's objectId so getLoyaltyPoints finds it for
                // that user.
                loyaltyPoint.setLoyaltyCardID(user.getObjectId());
                loyaltyPoint.setDescription((String) starterPoint.get("Description"));
                // The Points column must hold an Integer for this cast.
                loyaltyPoint.setLoyaltyPointValue((Integer) starterPoint.get("Points"));
                loyaltyPoint.setLongDescription((String) starterPoint.get("LongDescription"));
                loyaltyPoint.setLoyaltyPointType((String) starterPoint.get("Type"));
                loyaltyPoint.setExpiryType((String) starterPoint.get("ExpiryType"));
                loyaltyPoint.setVerified("TRUE");

                Date today = new Date();
                loyaltyPoint.setDateTime(today);
                // created2 is set to the save time, so a DURATION starter reward counts its days
                // from now in daysRemainingInReward.
                loyaltyPoint.setCreated2(today);
                loyaltyPoint.setNotification((String) starterPoint.get("Notification"));

                // A blocking save, so the row exists on the server once this method returns.
                Backendless.Persistence.save(loyaltyPoint);

            }
        } catch (BackendlessException exception) {
            throw exception;
        }
    }

    /**
     * Same row as the sync version, built for the current user. The method returns at once, and
     * both the lookup and the save finish later in callbacks.
     */
    public void addStarterPointsToCurrentUserAsync() {
        System.out.println("lets add starterPoints");
        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setWhereClause("Description = 'Starter Points'");
        Backendless.Data.of("LoyaltyPointTypes" ).find( queryBuilder , new AsyncCallback<List<Map>>()
        {
            @Override
            public void handleResponse( List<Map> starterPoints )
            {

                if (starterPoints.size() > 0) {
                    System.out.println("lets add starterPoints2");
                    LoyaltyPoints loyaltyPoint = new LoyaltyPoints();

                    System.out.println("addStarterPoints" + starterPoints);
                    System.out.println("starterpoints" + starterPoints.get(0));
                    System.out.println("starterpoints" + starterPoints.get(0).get("Points"));

                    Map starterPoint = starterPoints.get(0);

                    // The user name and id are read when the response arrives, so a user still has
                    // to be logged in at that point.
                    loyaltyPoint.setName(getUserName());
                    loyaltyPoint.setLoyaltyCardID(getCurrentUser().getObjectId());
                    loyaltyPoint.setDescription((String) starterPoint.get("Description"));
                    loyaltyPoint.setLoyaltyPointValue((Integer) starterPoint.get("Points"));
                    loyaltyPoint.setLongDescription((String) starterPoint.get("LongDescription"));
                    loyaltyPoint.setLoyaltyPointType((String) starterPoint.get("Type"));
                    loyaltyPoint.setExpiryType((String) starterPoint.get("ExpiryType"));
                    loyaltyPoint.setVerified("TRUE");

                    Date today = new Date();
                    loyaltyPoint.setDateTime(today);
                    loyaltyPoint.setCreated2(today);
                    loyaltyPoint.setNotification((String) starterPoint.get("Notification"));

                    // A save failure is only logged. Nothing is retried, and the caller is never
                    // told.
                    Backendless.Persistence.save( loyaltyPoint, new AsyncCallback<LoyaltyPoints>()
                    {
                        @Override
                        public void handleResponse( LoyaltyPoints response )
                        {
                            System.out.println( "starterPointsSaved" );
                        }

                        @Override
                        public void handleFault( BackendlessFault fault )
                        {
                            System.out.println( "there was a problem saving starterPoints" );
                        }
                    });
                }
            }

            @Override
            public void handleFault( BackendlessFault fault )
            {
                System.out.println("we have a problem with starterPoints");
                System.out.println(fault.toString());
            }
        });
    }


    /**
     * Blocking login. It returns "SUCCESS", "FALSE" for a null or empty email or password, or the
     * server's error message.
     */
    public String logUserIn(String email, String password) {

        System.out.println("logging user in");
        String error = "SUCCESS";
        System.out.println("valid user?");
        if (email == null || email.isEmpty() ||
                password == null || password.isEmpty()) {


            error = "FALSE";
        } else {
            try {

                // The third argument asks the SDK to keep the login, which the
                // isUserLoggedInWithValidToken methods later restore.
                Backendless.UserService.login(email, password, true);

                System.out.println("BEAPI - SUCCESS");
                error = "SUCCESS";
            } catch (BackendlessException exception) {
                System.out.println("BEAPI - FAIL");
                String code = exception.getCode();
                error = exception.getMessage();
                // LOGOUT ANYWAY
                System.out.println(code);
                System.out.println("calling logUserOut");
                // After a failed login the session is logged out, so no earlier user stays
                // current.
                logUserOut();
            }
        }
        System.out.println("logged user in");
        return error;
    }

    /**
     * Returns true only if the logout call did not throw. A failure is logged and gives false.
     */
    public boolean logUserOut() {
        System.out.println("OK trying to logout");
        boolean logout = false;
        try {
            Backendless.UserService.logout();

            logout = true;
            System.out.println("Logged out successfully");
        } catch (BackendlessException exception) {

            System.out.println("FAILED TO LOGOUT");
            System.out.println(exception.getCode());
            System.out.println(exception.getDetail());

        }

        return logout;

    }

    /**
     * Restores a kept login without push setup. It needs a stored user id and a token the server
     * accepts. It then loads that user with a blocking findById and makes it the current user,
     * which the per-user queries depend on.
     */
    public boolean isUserLoggedInWithValidTokenBasic() {
        boolean isLoggedIn = false;


        try {
            if ((Backendless.UserService.loggedInUser() != null)) {
                if ((Backendless.UserService.isValidLogin() == true)) {
                    String userId = Backendless.UserService.loggedInUser();
                    Backendless.UserService.setCurrentUser(Backendless.UserService.findById(userId));
                    isLoggedIn = true;
                }
            }
        } catch (BackendlessException e) {
            System.out.println("we have a fault either finding isValidLogin ");
        }


        return isLoggedIn;

    }

    /**
     * Same restore as isUserLoggedInWithValidTokenBasic, then links this device in OneSignal to
     * the user's objectId. It also sends the name and surname as first_name and last_name tags.
     */
    public boolean isUserLoggedInWithValidToken() {
        boolean isLoggedIn = false;


        try {
            if ((Backendless.UserService.loggedInUser() != null)) {
                if ((Backendless.UserService.isValidLogin() == true)) {

                    String userId = Backendless.UserService.loggedInUser();
                    Backendless.UserService.setCurrentUser(Backendless.UserService.findById(userId));
                    // isLoggedIn is set before the OneSignal calls, so a JSONException from the
                    // tags is caught and still returns true.
                    isLoggedIn = true;

                    //Set OneSignal ID and tags
                    System.out.println("Setting OneSignal external user id and tags");
                    BackendlessUser user = Backendless.UserService.CurrentUser();
                    String externalUserId = user.getObjectId();
                    OneSignal.setExternalUserId(externalUserId);

                    System.out.println("OneSignal externalUserId is " + externalUserId);


                    JSONObject tags = new JSONObject();
                    tags.put("first_name", user.getProperty("name"));
                    tags.put("last_name", user.getProperty("surname"));

                    OneSignal.sendTags(tags);
                }
            }
        } catch (BackendlessException | JSONException e) {
            System.out.println("we have a fault either finding isValidLogin OR OneSignalSendTags method");
        }


        return isLoggedIn;

    }

    /**
     * Only checks the cached current user and asks the server whether the token is valid. It does
     * not reload the user record.
     */
    public boolean isUserLoggedInWithValidTokenTillAugust2020() {
        boolean isLoggedIn = false;


        try {
            if ((Backendless.UserService.CurrentUser() != null)) {
                isLoggedIn = Backendless.UserService.isValidLogin();
            }
        } catch (BackendlessException e) {
            System.out.println("we have a fault finding isValidLogin");
        }


        return isLoggedIn;

    }

    /**
     * Like isUserLoggedInWithValidTokenTillAugust2020, but it also logs the user's name. Any
     * exception gives false.
     */
    public boolean isUserLoggedInWithValidTokenOLD() {
        boolean[] result = {false};
        System.out.println("in isUserloggedinWithValidToken");

        try {
            if ((Backendless.UserService.CurrentUser() != null)) {
                boolean expectedValue = true;

                boolean isLoggedIn = Backendless.UserService.isValidLogin();
                String name = (String) getCurrentUser().getProperty("name");
                System.out.println("name is :");
                System.out.println(name);
                if (isLoggedIn == expectedValue) {
                    // user is logged in, we can continue working with our app
                    result[0] = true;


                }
            }
        } catch (
                BackendlessException e) {
            System.out.println("IN isUserLoggedInWithValidToken - EXCEPTION");
            System.out.println(e.getCode());
        }
        System.out.println("IN isUserLoggedInWithValidToken - RESULT IS : ");
        System.out.println(result[0]);
        return result[0];


    }




    public void reset() {
        // Resets the scores of every player, not only those marked as playing.
        for (PlayerEntity player : playersEntityListAll) {
            player.resetScores();
        }
    }

    public ArrayList<PlayerEntity> getPlayersPlayingSorted() {
        // Sorts by PlayerEntity's natural ordering in place and returns the shared list itself.
        Collections.sort(playersEntityPlaying);
        return playersEntityPlaying;
    }

    public void sortPlayersPlayingTeeOrder(int holeNumber) {
        for (PlayerEntity player : playersEntityPlaying) {
            // Each player needs the hole number set before sorting, because PlayerEntityByTeeOrder
            // is the comparator that uses it.
            player.setHoleForTeeOrderSort(holeNumber);

        }
        Collections.sort(playersEntityPlaying, new PlayerEntity.PlayerEntityByTeeOrder());
    }

    public ArrayList<PlayerEntity> getPlayersPlaying() {
        // Rebuilding from the full list in its own order undoes any earlier sort of this list.
        playersEntityPlaying.clear();
        for (PlayerEntity player : playersEntityListAll) {
            if (player.isPlaying) {
                playersEntityPlaying.add(player);
            }
        }
        return playersEntityPlaying;
    }


}
