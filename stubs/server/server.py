#!/usr/bin/env python3
"""Stand-in, on this machine, for every server the app talks to (Python 3 standard library only).

The app's one server setting, server_base_url in src/main/res/values/settings.xml, gives the default
host and port; NetworkModule adds a path per API, and this server answers under the same paths:
  /api/        the programme's backend (RequestInterface and SonicApi): registration, profile and
               settings, menus and food tracking, weights, water, notes, motivation, measurements,
               exercise, fasting and rapid results, health data, orders, appointments, menu PDF
  /nutrition/  the nutrition search service (NutritionApi: v2/search/instant over the catalogue's foods)
  /fitbit/     the Fitbit Web API (WearableApi, WearableAuthApi, WearableApiInterface): OAuth2 and data
  /centers/    the centre finder (CenterLocatorApi: locations?addr=ZIP)
  /dna/        the DNA report service (PdfApi: POST Report -> PDF)
  /cognito/    handed to the module cognito.py beside this file, if present:
               cognito.handle(method, sub_path, headers, body) -> (status, headers, body)
Test helpers: POST /api/_seed and /fitbit/_seed store what only a centre or a wearable would make;
GET /api/_state shows the caller's stored record; POST /_reset forgets everything.

The user is the `email` claim of the JWT in Authorization (raw, or "Bearer x"), else the header
x-mp-user-email, else the last user identified (the app sends its token only after a refresh), else
one default user. Everything posted is kept per user in memory and, with --data FILE, in a JSON file.
Programme data (menus, foods, barcodes, exercises, centres, guides) comes from catalogue.json.
Run: python3 stubs/server/server.py [--port N] [--host H] [--data FILE] [--verbose]
"""
import argparse, base64, json, math, os, re, secrets, sys, threading, time, traceback
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SETTINGS = os.path.join(HERE, "..", "..", "src", "main", "res", "values", "settings.xml")
with open(os.path.join(HERE, "catalogue.json")) as f:
    CAT = json.load(f)
FOODS = {f["id"]: f for f in CAT["foods"]}
MENUS = {m["menuId"]: m for m in CAT["menus"]}
EXERCISES = {e["exerciseId"]: e for e in CAT["exercises"]}
DEFAULT_USER = "default@example.com"
SENTINEL_OTHER_FOODS = "22222222"  # the "add other foods" row the app draws at the end of each meal
FITBIT_SERIES = ("steps", "calories", "distance", "floors")
PERIOD_DAYS = {"1d": 1, "7d": 7, "30d": 30, "1w": 7, "1m": 31, "3m": 92, "6m": 183, "1y": 365}
GIF = base64.b64decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")
LOCK = threading.RLock()
STATE = {}
OPTS = argparse.Namespace(data=None, verbose=False)

def reset_state():
    STATE.clear()
    STATE.update(users={}, tokens={}, refresh={}, codes={}, seq=100000, last=None)

class HttpError(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status, self.body = status, body

class Raw:
    def __init__(self, body, ctype="application/pdf", status=200, headers=None):
        self.body, self.ctype, self.status, self.headers = body, ctype, status, headers or {}

# ---------------------------------------------------------------- small helpers
def today(): return date.today().isoformat()
def day(s, default=None):
    """The yyyy-MM-dd part of a date or date-time string, else default (today)."""
    s = str(s or "").strip()
    return s[:10] if re.match(r"\d{4}-\d\d-\d\d", s) else (default or today())

def add_days(d, n): return (date.fromisoformat(d) + timedelta(days=n)).isoformat()
def days_between(a, b): return (date.fromisoformat(b) - date.fromisoformat(a)).days
def num(v, default=0.0):
    try:
        return float(v)
    except (TypeError, ValueError):
        return default

def r1(x): return round(float(x), 1)

def next_id():
    STATE["seq"] += 1
    return STATE["seq"]

def ok(**kw): return dict(error=0, successful=1, message="", **kw)

def refuse(message, **kw):
    """The shape the app's callers treat as failure: successful != 1 (messageType stays absent)."""
    return dict(error=1, successful=0, message=message, **kw)

def need(body, *keys):
    missing = [k for k in keys if body.get(k) is None]
    if missing: raise HttpError(400, {"message": "Missing field(s): " + ", ".join(missing)})

def parse_time(s):
    for fmt in ("%Y-%m-%d %H:%M:%S", "%Y-%m-%d %H:%M", "%Y-%m-%dT%H:%M:%S%z", "%Y-%m-%dT%H:%M:%S"):
        try:
            return datetime.strptime(str(s).strip(), fmt).replace(tzinfo=None)  # compared as wall-clock times
        except ValueError:
            pass
    return None

def hms(seconds):
    seconds = max(0, int(seconds))
    return "%02d:%02d:%02d" % (seconds // 3600, seconds // 60 % 60, seconds % 60)

def make_pdf(lines):
    """A small valid one-page PDF showing the given lines."""
    esc = lambda t: str(t).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    text = "BT /F1 12 Tf 50 800 Td 16 TL " + " ".join("(%s) '" % esc(l) for l in lines) + " ET"
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
            "/Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length %d >>\nstream\n%s\nendstream" % (len(text.encode("latin-1", "replace")), text),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, o)).encode("latin-1", "replace")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    return out

# ---------------------------------------------------------------- users
def new_user(email):
    return {"email": email, "registered": 0, "jennyId": "", "milestone": 0,
            "profile": {"username": email, "firstName": "", "lastName": "", "phone": "", "country": "USA",
                        "purpose": "", "motivation": "", "purpose_reminder": 0, "motivation_reminder": 0,
                        "newsletter": 0, "startingWeight": 0.0, "startingWeightDate": "", "goalWeight": 0.0,
                        "goalWeightDate": "", "halfWayGoalWeight": 0.0, "menuId": CAT["menus"][0]["menuId"],
                        "displaySonic": 1, "sonicPopup": 0, "accountStatus": "Active",
                        "startIsSonic": 0, "goalIsSonic": 0},
            "weights": [], "water": {}, "notes": {}, "measurements": [], "days": {}, "foods": [],
            "hiddenFoods": [], "favFoods": [], "recent": [], "exercises": [], "favEx": [], "hiddenEx": [], "logs": [],
            "fasting": [], "rapid": {}, "health": {}, "orders": [], "appointments": [], "dnaKit": None,
            "fitbit": {"days": {}, "weights": [], "activities": [], "goals": None}}

def get_user(email):
    email = email.strip().lower()
    if email not in STATE["users"]: STATE["users"][email] = new_user(email)
    return STATE["users"][email]

def jwt_email(headers):
    token = (headers.get("Authorization") or "").split(" ")[-1]
    if token.count(".") != 2: return None
    try:
        payload = token.split(".")[1]
        claims = json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
        return claims.get("email")
    except (ValueError, AttributeError):
        return None

def ensure_jenny_id(u):
    if not u["jennyId"]: u["jennyId"] = str(700000 + next_id() % 100000)

class Ctx:
    """One request: its body (b), query (q), headers and the base URL that links are made from."""

    def __init__(self, handler, method, path, query, body):
        self.method, self.path, self.q, self.b, self.headers = method, path, query, body, handler.headers
        self.base = "http://%s/" % (handler.headers.get("Host") or "127.0.0.1")
        self.prev_user = STATE.get("last")
        self._user = None

    @property
    def email(self):
        return self.user["email"]

    @property
    def user(self):
        if self._user is None:
            email = (self.b.get("email") if self.path.endswith("/_seed") else None) \
                or jwt_email(self.headers) or self.headers.get("x-mp-user-email")
            if email: STATE["last"] = email.strip().lower()
            self._user = get_user(email or STATE.get("last") or DEFAULT_USER)
        return self._user

# ---------------------------------------------------------------- routing
ROUTES = []

def route(method, pattern):
    def deco(fn):
        ROUTES.append((method, re.compile(pattern + "$"), fn))
        return fn
    return deco

# ---------------------------------------------------------------- registration, profile, settings
def profile_info(u):
    p = u["profile"]
    w = lambda v: ("%g" % v) if v else ""
    rows = [("emailId", u["email"], 0), ("firstName", p["firstName"], 1), ("lastName", p["lastName"], 1),
            ("phone", p["phone"], 1), ("startingWeight", w(p["startingWeight"]), 1 - p["startIsSonic"]),
            ("goalWeight", w(p["goalWeight"]), 1 - p["goalIsSonic"]),
            ("startweightdate", p["startingWeightDate"], 1 - p["startIsSonic"])]
    return [{"editable": e, "keyName": k, "keyValue": v or ""} for k, v, e in rows]

@route("POST", r"/api/newuser/checkregistered")
def check_registered(c):
    u = c.user
    return ok(checkRegister={"userType": "App" if u["registered"] else "", "isRegister": u["registered"]})

@route("POST", r"/api/newuser/(signinnew|sonicregistrationnew)")
def sign_in(c, _kind):
    if not c.headers.get("x-mp-user-email"): raise HttpError(400, {"message": "Header x-mp-user-email is required"})
    u, p = c.user, c.user["profile"]
    for k in ("firstName", "lastName"):
        if c.b.get(k): p[k] = c.b[k]
    ensure_jenny_id(u)
    return ok(jennyId=u["jennyId"], sonicNot="*Required", profileInfo=profile_info(u))

@route("POST", r"/api/user/signup")
def sign_up(c):
    b, u = c.b, c.user
    p = u["profile"]
    start, goal = num(b.get("startingWeight")), num(b.get("goalWeight"))
    if start <= 0 or goal <= 0: return refuse("Starting and goal weight are required")
    for k in ("firstName", "lastName", "phone", "country", "purpose", "motivation"):
        if b.get(k) is not None: p[k] = b[k]
    for k in ("purpose_reminder", "motivation_reminder", "newsletter"):
        p[k] = int(num(b.get(k)))
    if b.get("jennyid"): u["jennyId"] = str(b["jennyid"])
    ensure_jenny_id(u)
    set_start(u, start, day(b.get("startingWeightDate"), day(b.get("timeStamp"))))
    p["goalWeight"], p["goalWeightDate"] = goal, day(b.get("timeStamp"))
    u["registered"] = 1
    return ok()

SETTING_KEYS = ("firstName", "lastName", "country", "username", "phone")

@route("POST", r"/api/newuser/updatesetting")
def update_setting(c):
    key, value = str(c.b.get("keyName") or "").strip(), c.b.get("keyValue")
    if value is None:  # SonicApi: the account's email was changed to the x-mp-user-email header
        new, old = (c.headers.get("x-mp-user-email") or "").strip().lower(), jwt_email(c.headers) or c.prev_user
        if key != "username" or not new: return refuse("Only username can be updated without a value")
        if old and old != new and old in STATE["users"]:
            if new in STATE["users"] and STATE["users"][new]["registered"]:
                return refuse("That email is already registered")
            u = STATE["users"][new] = STATE["users"].pop(old)
            u["email"] = u["profile"]["username"] = new
            for t in STATE["tokens"].values():
                t["email"] = new if t["email"] == old else t["email"]
            STATE["last"] = new
        return ok()
    if key not in SETTING_KEYS: return refuse("Unknown setting " + key)
    c.user["profile"][key] = str(value)
    return ok()

@route("POST", r"/api/newuser/getsettingnew")
def settings(c):
    u = c.user
    p, info = u["profile"], weight_summary(u, day(c.b.get("currentDate")))
    rows = [("username", u["email"]), ("firstName", p["firstName"]), ("lastName", p["lastName"]),
            ("jennyId", u["jennyId"]), ("accountStatus", p["accountStatus"]), ("country", p["country"])]
    kit = u["dnaKit"] and dict(u["dnaKit"], reportPdf=c.base + "dna/report/%s.pdf" % quote(str(u["dnaKit"]["kitId"])))
    guides = {k: c.base + "api/guides/%s.pdf" % k for k in CAT["guides"]}
    return ok(settingData=[{"fieldKey": k, "fieldValue": v} for k, v in rows], userDnaData=kit,
              weightInfo={"goalWeight": p["goalWeight"], "goalWeightIsSonic": p["goalIsSonic"],
                          "startingWeight": p["startingWeight"], "startingWeightIsSonic": p["startIsSonic"],
                          "startingWeightDate": p["startingWeightDate"], "todayWtScale": info["scale"],
                          "displaySonicWtFlag": p["displaySonic"], "startingWeightDateIsSonic": p["startIsSonic"]},
              isSonic=p["sonicPopup"], **guides)

@route("POST", r"/api/newuser/updatemotivation")
def motivation(c):
    need(c.b, "keyName", "keyValue")
    if c.b["keyName"] not in ("motivation", "purpose"): return refuse("Unknown key " + str(c.b["keyName"]))
    c.user["profile"][c.b["keyName"]] = c.b["keyValue"]
    return ok()

@route("POST", r"/api/newuser/addusernotes")
def notes(c):
    need(c.b, "dailyNotes")
    c.user["notes"][day(c.b.get("timeStamp"))] = c.b["dailyNotes"]
    return ok()

@route("POST", r"/api/newuser/savewater")
def water(c):
    need(c.b, "quantity")
    qty, unit = num(c.b["quantity"], -1), int(num(c.b.get("measureType")))
    if qty < 0: return refuse("Quantity must not be negative")
    oz = qty if unit == 0 else qty / 29.57
    rec = c.user["water"].setdefault(day(c.b.get("timeStamp")), {"oz": 0.0, "unit": 0})
    rec["oz"] = oz if int(num(c.b.get("isEdit"))) == 1 else rec["oz"] + oz
    rec["unit"] = unit
    return ok(waterQuantity=water_text(rec))

def water_text(rec):
    if not rec: return "0 fl oz"
    return ("%g ml" % round(rec["oz"] * 29.57)) if rec["unit"] == 1 else ("%g fl oz" % round(rec["oz"], 2))

@route("POST", r"/api/newuser/displaysonicweight")
def display_sonic(c):
    need(c.b, "display_sonic_weights")
    c.user["profile"]["displaySonic"] = 1 if int(num(c.b["display_sonic_weights"])) else 0
    return ok()

@route("POST", r"/api/newuser/resetpopupflag")
def reset_popup(c):
    c.user["profile"]["sonicPopup"] = 0
    return ok()

@route("POST", r"/api/newuser/resetusergoal")
def reset_goal(c):
    start, goal = num(c.b.get("startingWeight")), num(c.b.get("goalWeight"))
    if start <= 0 or goal <= 0: return refuse("Starting and goal weight are required")
    u = c.user
    for k in ("weights", "measurements", "logs", "fasting"):
        u[k] = []
    for k in ("water", "notes", "days", "rapid"):
        u[k] = {}
    u["milestone"] = 0
    set_start(u, start, day(c.b.get("startingWeightDate"), day(c.b.get("timeStamp"))))
    u["profile"].update(goalWeight=goal, goalWeightDate=day(c.b.get("timeStamp")), startIsSonic=0, goalIsSonic=0)
    return ok()

@route("POST", r"/api/user/healthdata")
def health_data(c):
    items = c.b.get("healthData")
    if not isinstance(items, list): raise HttpError(400, {"message": "healthData must be a list"})
    for h in items:
        if isinstance(h, dict) and h.get("sourceType") and h.get("timestamp"):
            c.user["health"].setdefault(h["sourceType"], {})[day(h["timestamp"])] = h
    return ok()

# ---------------------------------------------------------------- weights
def weight_item(w):
    return {"weight": w["weight"], "timeStamp": w["date"], "ctimeStamp": w["ctime"], "id": w["id"],
            "isCentered": w["type"], "isImportedFromDevice": 0, "connectedDeviceName": ""}

def add_weight(u, weight, d, typ, start=False):
    """One weight per date and kind (0 entered in the app, 1 at a centre, 2 from the scale)."""
    u["weights"] = [w for w in u["weights"] if not (w["date"] == d and w["type"] == typ)]
    rec = {"id": str(next_id()), "weight": r1(weight), "date": d, "type": typ, "start": start,
           "ctime": "%s %s" % (d, datetime.utcnow().strftime("%H:%M:%S"))}
    u["weights"].append(rec)
    return rec

def set_start(u, weight, d):
    p = u["profile"]
    u["weights"] = [w for w in u["weights"] if not w.get("start")]
    add_weight(u, weight, d, 0, start=True)
    p["startingWeight"], p["startingWeightDate"] = r1(weight), d

def weight_summary(u, upto):
    ws = sorted((w for w in u["weights"] if w["date"] <= upto), key=lambda w: (w["date"], w["ctime"]))
    on_day = [w for w in ws if w["date"] == upto]
    pick = lambda lst: lst[-1]["weight"] if lst else 0.0
    return {"list": ws, "cur": ws[-1] if ws else None, "prev": ws[-2] if len(ws) > 1 else None,
            "today": on_day[-1] if on_day else None, "nonsonic": pick([w for w in on_day if w["type"] != 1]),
            "scale": pick([w for w in on_day if w["type"] == 2])}

def milestone(u):
    """A milestone each time the loss since the start weight passes another 5 lbs."""
    p, cur = u["profile"], weight_summary(u, "9999-12-31")["cur"]
    level = int((p["startingWeight"] - cur["weight"]) // 5) if cur and p["startingWeight"] else 0
    ms = {"mileStone1": "%d lbs lost" % (level * 5), "mileStone2": "", "mileStoneImage1": "",
          "mileStoneImage2": "", "inspirational_quote1": "Every step counts.", "inspirational_quote2": "",
          "value": str(level * 5), "spinLeft": 0}
    if level > u["milestone"]:
        u["milestone"] = level
        return 1, ms
    return 0, ms

def weight_reply(c, u, d):
    present, ms = milestone(u)
    ms["mileStoneImage1"] = c.base + "api/img/milestone.gif"
    p, s = u["profile"], weight_summary(u, "9999-12-31")
    on_d = [w for w in s["list"] if w["date"] == d]
    return ok(mileStonePresent=present, mileStone=ms, startingWeight=p["startingWeight"],
              startingWeightDate=p["startingWeightDate"],
              lastWeightIn=s["prev"]["weight"] if s["prev"] else 0.0,
              lastWeightInDate=s["prev"]["date"] if s["prev"] else None,
              todayWeight=on_d[-1]["weight"] if on_d else 0.0, todayWeightDate=d)

@route("POST", r"/api/updatednewhome/updatecurrentweight")
def update_current_weight(c):
    weight = num(c.b.get("currentWeight"))
    if weight <= 0: return refuse("Weight must be above 0")
    u, d = c.user, day(c.b.get("timeStamp") or c.b.get("currentWeightDate"))
    typ = 2 if str(c.b.get("WtType", "")).strip() == "WtScale" else 0
    if not u["profile"]["startingWeight"] or (typ == 0 and d == u["profile"]["startingWeightDate"]):
        set_start(u, weight, d)  # the first weight, or a new weight on the start date, is the start weight
    else: add_weight(u, weight, d, typ)
    return weight_reply(c, u, d)

@route("POST", r"/api/updatednewhome/updatestartingweight")
def update_starting_weight(c):
    weight = num(c.b.get("startingWeight"))
    if weight <= 0: return refuse("Starting weight must be above 0")
    u = c.user
    set_start(u, weight, day(c.b.get("startingWeightDate"), u["profile"]["startingWeightDate"] or None))
    u["profile"]["startIsSonic"] = 0
    if c.b.get("halfWayGoalWeight") is not None: u["profile"]["halfWayGoalWeight"] = num(c.b["halfWayGoalWeight"])
    return weight_reply(c, u, day(c.b.get("currentDate")))

@route("POST", r"/api/updatednewhome/updategoalweight")
def update_goal_weight(c):
    goal = num(c.b.get("goalWeight"))
    if goal <= 0: return refuse("Goal weight must be above 0")
    p = c.user["profile"]
    p.update(goalWeight=r1(goal), goalWeightDate=day(c.b.get("goalWeightDate")), goalIsSonic=0,
             halfWayGoalWeight=num(c.b.get("halfWayGoalWeight"), p["halfWayGoalWeight"]))
    return weight_reply(c, c.user, day(c.b.get("currentDate")))

@route("POST", r"/api/updatednewhome/deleteweight")
def delete_weight(c):
    need(c.b, "timestamp")
    u, d = c.user, day(c.b["timestamp"])
    typ = 2 if str(c.b.get("WtType", "")).strip() == "WtScale" else 0
    w = num(c.b.get("weight"), None)
    hits = [x for x in u["weights"] if x["date"] == d and x["type"] == typ and (w is None or abs(x["weight"] - w) < 0.05)]
    if not hits: return refuse("No such weight")
    u["weights"].remove(hits[0])
    return ok()

@route("POST", r"/api/updatednewhome/newdailyweightlist")
def daily_weight_list(c):
    u, p = c.user, c.user["profile"]
    upto = day(c.b.get("selfMonitorDate"), day(c.b.get("currentDate")))
    s = weight_summary(u, upto)
    last = s["prev"] if s["today"] else s["cur"]
    m = measurement_summary(u, "9999-12-31")
    back = {0: 7, 1: 31, 3: 92, 6: 183, 12: 365}.get(int(num(c.b.get("weightDurationInterval"), 1)), 31)
    return ok(weightList=[weight_item(w) for w in reversed(weight_summary(u, "9999-12-31")["list"])
                          if w["date"] > add_days(upto, -back)],
              rejuvenationList=[r for r in rejuvenation_list(u) if r["timeStamp"] > add_days(upto, -back)],
              measurementLists=m["list"], lostInches=m["lost"],
              mileStonePresent=0, mileStone=None, isSonic=p["sonicPopup"], totalLostInches=m["total"],
              totalStar=sum(1 for r in u["days"].values() if r.get("checkedall") == 1),
              weightInfo={"lastWeightIn": last["weight"] if last else 0.0, "startingWeight": p["startingWeight"],
                          "goalWeight": p["goalWeight"],
                          "weightLoss": r1(p["startingWeight"] - s["cur"]["weight"]) if s["cur"] else 0.0,
                          "todayWeight": s["today"]["weight"] if s["today"] else 0.0,
                          "nonSonicTodayWeight": s["nonsonic"], "todayWeightDate": upto,
                          "sonicStartWeights": p["startIsSonic"], "sonicGoalWeights": p["goalIsSonic"],
                          "startingWeightDate": p["startingWeightDate"]})

# ---------------------------------------------------------------- measurements
SITES = ("bustchest", "abdomen", "waist", "hips")

def measurement_summary(u, upto):
    ms = sorted((m for m in u["measurements"] if m["timeStamp"] <= upto), key=lambda m: m["timeStamp"])
    lost = {"lost" + k: r1(ms[0][k] - ms[-1][k]) if ms else 0.0 for k in SITES}
    return {"list": list(reversed(ms)), "latest": ms[-1] if ms else None, "lost": lost,
            "total": r1(sum(lost.values()))}

@route("POST", r"/api/newuser/usermeasurements")
def get_measurements(c):
    s = measurement_summary(c.user, day(c.b.get("timeStamp")))
    info = s["latest"] or dict({k: 0.0 for k in SITES}, isSonic=0, timeStamp="")
    return ok(totalLostInches=s["total"], measurementInfo=info)

@route("POST", r"/api/newuser/savemeasurements")
def save_measurements(c):
    need(c.b, *SITES)
    vals = {k: r1(num(c.b[k], -1)) for k in SITES}
    if min(vals.values()) < 0 or max(vals.values()) <= 0:
        return refuse("Enter at least one measurement; none may be negative")
    u, d = c.user, day(c.b.get("timeStamp"))
    u["measurements"] = [m for m in u["measurements"] if not (m["timeStamp"] == d and m["isSonic"] == 0)]
    u["measurements"].append(dict(vals, isSonic=0, timeStamp=d))
    s = measurement_summary(u, "9999-12-31")
    return ok(measurementInfo=dict(vals, isSonic=0, timeStamp=d, totalLostInches=s["total"]))

# ---------------------------------------------------------------- menus and food tracking
def find_food(u, fid):
    try:
        fid = int(fid)
    except (TypeError, ValueError):
        return None
    return FOODS.get(fid) or next((f for f in u["foods"] if f["id"] == fid), None)

def food_type(f): return f.get("type", "")

def subs_list(fid):
    return [{"foodId": fid, "substituteFoodId": s, "foodName": FOODS[s]["name"]} for s in FOODS.get(fid, {}).get("subs", [])]

def week_days(m):
    return [("Week %d" % w, "Day %d" % d) for w in range(1, m["weeks"] + 1) for d in range(1, 8)]

def digits(s):
    found = re.findall(r"\d+", str(s or ""))
    return int(found[0]) if found else 1

def resolve(u, d, menu_id=None):
    """The menu, calorie level, week and day the user follows on date d: the one saved for d, else the
    last one saved before d moved on a day per day, else the first of the menu."""
    recs = sorted((k, v) for k, v in u["days"].items() if k <= d and v.get("menuId") in MENUS)
    if menu_id is None: menu_id = recs[-1][1]["menuId"] if recs else u["profile"]["menuId"]
    m = MENUS[int(menu_id)]
    cals, seq = list(m["calories"]), week_days(m)
    same = [(k, v) for k, v in recs if v["menuId"] == m["menuId"] and (v.get("week"), v.get("day")) in seq]
    cal, i = (cals[0] if cals else ""), 0
    if same:
        k, v = same[-1]
        cal = v.get("calorie") if v.get("calorie") in cals else cal
        i = (seq.index((v["week"], v["day"])) + days_between(k, d)) % len(seq)
    week, dname = seq[i] if seq else ("", "")
    return m, cal, week, dname

def plan_for(m, week, dname):
    idx = ((digits(week) - 1) * 7 + digits(dname) - 1) if m["weeks"] else 0
    return m["days"][idx % len(m["days"])]

def menu_item(c, u, f, i, meal, m, selected, ftype=None, added=0, name=None):
    grocery = f.get("grocery") or []
    subs = subs_list(f["id"])
    return {"foodIndex": i, "foodName": name or f["name"], "foodImageURL": None, "foodImageURL2x": None,
            "foodId": str(f["id"]), "isSelected": "1" if selected else "0",
            "groceryListPresent": 1 if grocery else 0,
            "groceryUrl": c.base + "api/guides/groceryListPdfUrl.pdf" if grocery else "",
            "foodType": ftype or food_type(f), "additionSubstitution": added, "menuName": m["menuName"],
            "groceryList": grocery, "substituteFoodListPresent": 1 if subs else 0,
            "substituteFoodList": subs, "fenviNexFoodList": subs}

def plain_item(name, fid="0"):
    return {"foodIndex": 0, "foodName": name, "foodImageURL": None, "foodImageURL2x": None, "foodId": fid,
            "isSelected": "", "groceryListPresent": 0, "groceryUrl": "", "foodType": "", "additionSubstitution": 0,
            "menuName": "", "groceryList": [], "substituteFoodListPresent": 0, "substituteFoodList": [],
            "fenviNexFoodList": []}

def meal_items(c, u, m, cal, week, dname, d):
    """Each meal's programme foods (with the day's swaps), then the foods added to it, then the
    'add other foods' row; isSelected from the selections saved for date d."""
    plan, extra = plan_for(m, week, dname), m["calories"].get(cal, {})
    rec = u["days"].get(d, {})
    sel, swaps, added = rec.get("selected", {}), rec.get("swaps", {}), rec.get("added", {})
    meals = []
    for meal in m["meals"]:
        items = []
        for i, fid in enumerate(plan.get(meal, []) + extra.get(meal, [])):
            swapped = swaps.get(meal, {}).get(str(i))
            f = find_food(u, swapped or fid)
            items.append(menu_item(c, u, f, i, meal, m, str(f["id"]) in sel.get(meal, []),
                                   "foodDB_sub" if swapped else None))
        for a in added.get(meal, []):
            f = find_food(u, a["foodId"])
            if f:
                items.append(menu_item(c, u, f, len(items), meal, m, str(f["id"]) in sel.get(meal, []),
                                       a["foodType"], a["additionSubstitution"], a["name"]))
        items.append(plain_item("", SENTINEL_OTHER_FOODS))
        meals.append((meal, items))
    return meals

def all_selected(items):
    real = [i for i in items if i["isSelected"] in ("0", "1") and i["additionSubstitution"] == 0]
    return 1 if real and all(i["isSelected"] == "1" for i in real) else 0

@route("POST", r"/api/updatednewhome/selfmonitor")
def self_monitor(c):
    u, p = c.user, c.user["profile"]
    d = day(c.b.get("timeStamp"))
    m, cal, _, _ = resolve(u, d)
    s, meas = weight_summary(u, d), measurement_summary(u, d)
    logs = [l for l in u["logs"] if l["date"] == d]
    recent, seen = [], set()
    for l in sorted(u["logs"], key=lambda l: l["date"], reverse=True):
        if l["exerciseId"] not in seen:
            seen.add(l["exerciseId"])
            recent.append(activity_item(u, l))
    health = [(k, src) for src, days in u["health"].items() for k in days]
    last_sync = max(health) if health else ("", "")
    cur, prev = s["cur"], s["prev"]
    return ok(calorie_level=cal or None, menu_purchased={"menuId": p["menuId"], "menuName": MENUS[p["menuId"]]["menuName"]},
              timeStamp=d, isSonic=p["sonicPopup"], mileStonePresent=0, mileStone=None,
              menuList=[{"menuId": k, "menuName": v["menuName"], "isSelected": "1" if k == m["menuId"] else "0"}
                        for k, v in MENUS.items()],
              weightList=[weight_item(w) for w in s["list"]],
              weightInfo={"todayWeight": s["today"]["weight"] if s["today"] else 0.0,
                          "todayWeightIsSonic": 1 if s["today"] and s["today"]["type"] == 1 else 0,
                          "lastWeightIn": prev["weight"] if prev else 0.0, "startingWeight": p["startingWeight"],
                          "currentWeight": cur["weight"] if cur else 0.0,
                          "diffWeight": r1(p["startingWeight"] - cur["weight"]) if cur else 0.0,
                          "nonSonicTodayWeight": s["nonsonic"], "startingWeightDate": p["startingWeightDate"] or None,
                          "goalWeight": p["goalWeight"], "todayWeightDate": s["today"]["date"] if s["today"] else None,
                          "todayWtScale": s["scale"], "lastWeightIsSonic": 1 if prev and prev["type"] == 1 else 0,
                          "lastWeightInDate": prev["date"] if prev else None,
                          "currentWeightDate": cur["date"] if cur else None},
              activityInfo={"sumOfActivities": len(u["logs"]), "sumOfActivitiesToday": sum(l["duration"] for l in logs),
                            "dailySteps": sum(l["dailySteps"] for l in logs),
                            "activityList": [activity_item(u, l) for l in logs], "activityListAll": recent},
              todayJennyStar=1 if u["days"].get(d, {}).get("checkedall") == 1 else 0,
              totalLostInches=meas["total"], lastSyncDate=last_sync[0], sourceType=last_sync[1])

@route("POST", r"/api/updatednewhome/usedmenu")
def used_menu(c):
    u, d = c.user, day(c.b.get("timeStamp"))
    if int(num(c.b.get("menuId"), -1)) not in MENUS: return refuse("Unknown menu")
    m, cal, week, dname = resolve(u, d, int(num(c.b["menuId"])))
    weeks = [{"weekName": w, "isSelected": "1" if w == week else "0",
              "Days": [{"dayName": "Day %d" % i, "isSelected": "1" if w == week and "Day %d" % i == dname else "0",
                        "displayDayName": "Day %d" % ((digits(w) - 1) * 7 + i)} for i in range(1, 8)]}
             for w in dict.fromkeys(x for x, _ in week_days(m))]
    rapid = None
    if m["fasting"]:
        r = u["rapid"].get(d, {})
        rapid = {"rapidType": r.get("rapidType") or "Rejuvenation", "firstCalorieTime": r.get("firstCalorieTime", ""),
                 "lastCalorieTime": r.get("lastCalorieTime", ""), "rejuvenationPeriod": r.get("rejuvenationPeriod", ""),
                 "nextDayfirstCalory": 0, "timeStamp": d}
    return ok(timeStamp=d, rapidresult=rapid,
              subMenuList=[{"calorieValue": k, "isSelected": "1" if k == cal else "0", "weekDay": weeks}
                           for k in m["calories"]])

@route("POST", r"/api/updatednewhome/updatedfoodmenu")
def food_menu(c):
    u, d = c.user, day(c.b.get("timeStamp"))
    if int(num(c.b.get("menuId"), -1)) not in MENUS: return refuse("Unknown menu")
    m, cal, week, dname = resolve(u, d, int(num(c.b["menuId"])))
    if m["weeks"]:
        week, dname = c.b.get("week") or week, c.b.get("day") or dname
        cal = c.b.get("calorieValue") if c.b.get("calorieValue") in m["calories"] else cal
    rec = u["days"].get(d, {})
    meals = meal_items(c, u, m, cal, week, dname, d)
    checked = rec.get("checked", {}) if rec.get("menuId") == m["menuId"] else {}
    dial = [{"mealType": meal, "isChecked": checked.get(meal, all_selected(items)),
             "isStartViewChecked": checked.get(meal, all_selected(items))} for meal, items in meals]
    sections = [{"menu": meal, "menuItem": items, "isExpanded": False} for meal, items in meals]
    sections += [{"menu": "Water", "menuItem": [plain_item(water_text(u["water"].get(d)))], "isExpanded": False},
                 {"menu": "Daily_Notes", "menuItem": [plain_item(u["notes"].get(d, ""))], "isExpanded": False},
                 {"menu": "Motivation", "menuItem": [plain_item(u["profile"]["motivation"] or "")], "isExpanded": False}]
    return ok(timeStamp=d, week=week, day=dname, menuId=m["menuId"], calorieValue=int(num(cal)),
              limitedFoodUrl=c.base + "api/guides/limitedFoodPdfUrl.pdf", menufoodList=sections, progressDial=dial)

@route("POST", r"/api/updatednewhome/updatedsavefoodmenu")
def save_food_menu(c):
    need(c.b, "menuItems", "menuId")
    u, d = c.user, day(c.b.get("timeStamp"))
    menu_id = int(num(c.b["menuId"], -1))
    if menu_id not in MENUS or not isinstance(c.b["menuItems"], list): return refuse("Unknown menu")
    rec = u["days"].setdefault(d, {})
    if rec.get("menuId") != menu_id: rec.update(selected={}, checked={}, swaps={})
    rec.update(menuId=menu_id, calorie=c.b.get("calorieValue") or "", week=c.b.get("week") or "",
               day=c.b.get("day") or "", checkedall=int(num(c.b.get("checkedall"))))
    for it in c.b["menuItems"]:
        meal = it.get("menuType")
        rec.setdefault("selected", {})[meal] = re.findall(r"\d+", str(it.get("foodId", "")))
        rec.setdefault("checked", {})[meal] = int(num(it.get("isSelectedAll")))
    if int(num(c.b.get("selfstart"))) == 1 and MENUS[menu_id]["fasting"] and parse_time(c.b.get("currentTimeStamp")):
        r = u["rapid"].setdefault(d, {"rapidType": "", "firstCalorieTime": "", "lastCalorieTime": "", "rejuvenationPeriod": ""})
        if not r["firstCalorieTime"] or int(num(c.b.get("selfstartEdit"))) == 1:  # the day's first calorie, or its edit
            r.update(rapidType=r["rapidType"] or "Nourishment", firstCalorieTime=c.b["currentTimeStamp"].strip())
    swapped, sub = None, c.b.get("substitutes")
    if isinstance(sub, dict) and find_food(u, sub.get("substituteFoodId")):
        meal, i = sub.get("menuType"), int(num(sub.get("foodIndex")))
        rec.setdefault("swaps", {}).setdefault(meal, {})[str(i)] = int(num(sub["substituteFoodId"]))
        m, cal, week, dname = resolve(u, d, menu_id)
        items = dict(meal_items(c, u, m, cal, week, dname, d)).get(meal, [])
        if 0 <= i < len(items): swapped = dict(items[i], menu=meal)
    star = 1 if rec["checkedall"] == 1 else 0
    return ok(todayJennyStar=star, timeStamp=d, substituteFood=swapped,
              congratsMessage="You tracked every meal today. Well done!" if star else None)

def food_row(u, f, ftype=None):
    return {"foodId": f["id"], "foodName": f["name"], "isUserAdded": 1 if f["id"] >= 100000 else 0,
            "favorite": 1 if f["id"] in u["favFoods"] else 0, "brandName": f.get("brand", ""),
            "foodType": ftype or food_type(f), "servingSize": f.get("servingSize", (f.get("servings") or [""])[0]),
            "nix_item_id": f.get("nix", "")}

def user_food(u, name, brand, ftype, serving="", nix=""):
    """The catalogue food of that name and brand, else the user's own food (made if new)."""
    key = (name.strip().lower(), (brand or "").strip().lower())
    for f in list(FOODS.values()) + [f for f in u["foods"] if f["id"] not in u["hiddenFoods"]]:
        if (f["name"].lower(), f.get("brand", "").lower()) == key and (f["id"] < 100000 or f["type"] == ftype):
            return f
    f = {"id": next_id(), "name": name.strip(), "brand": brand or "", "type": ftype, "servingSize": serving or "",
         "nix": nix or ""}
    u["foods"].append(f)
    return f

def log_food(u, b, f, additive, subtitle=""):
    d, meal = day(b.get("timeStamp")), b.get("menuType") or ""
    if meal:
        rec = u["days"].setdefault(d, {})
        rec.setdefault("added", {}).setdefault(meal, []).append(
            {"foodId": f["id"], "foodType": b.get("foodType") or food_type(f), "additionSubstitution": additive,
             "name": f["name"] + ("@=" + subtitle if subtitle.strip() else "")})
        rec.setdefault("selected", {}).setdefault(meal, []).append(str(f["id"]))
    u["recent"] = [r for r in u["recent"] if r["foodId"] != f["id"]]
    u["recent"].insert(0, {"foodId": f["id"], "foodType": b.get("foodType") or food_type(f)})

def custom_rows(u, ftype, track=False):
    rows = [food_row(u, f) for f in u["foods"] if f["type"] == ftype and f["id"] not in u["hiddenFoods"]]
    if track:
        return [{"foodId": r["foodId"], "foodName": r["foodName"], "isUserAdded": r["isUserAdded"],
                 "favorite": str(r["favorite"])} for r in rows]
    return rows

@route("POST", r"/api/updatednewhome/addfood")
def add_food(c):
    need(c.b, "foodName", "foodType")
    if not str(c.b["foodName"]).strip(): return refuse("Food name is required")
    u = c.user
    f = user_food(u, c.b["foodName"], c.b.get("brandName"), c.b["foodType"], c.b.get("servingSize"), c.b.get("nix_item_id"))
    if f["id"] >= 100000 and c.b.get("servingSize"): f["servingSize"] = c.b["servingSize"]  # an own food's new serving
    amount = " ".join(str(c.b.get(k) or "") for k in ("quantity", "serving")).strip()
    log_food(u, c.b, f, 1, amount or c.b.get("servingSize") or "")
    return ok(foodList=custom_rows(u, c.b["foodType"], track=True))

@route("POST", r"/api/updatednewhome/addgroceryfood")
def add_grocery_food(c):
    need(c.b, "foodName", "foodType")
    u = c.user
    f = user_food(u, c.b["foodName"], c.b.get("brandName"), c.b["foodType"], c.b.get("servingSize"))
    log_food(u, c.b, f, int(num(c.b.get("additionSubstitution"))), c.b.get("servingSize") or "")
    return ok(foodList=[{k: r[k] for k in ("foodId", "foodName", "brandName", "isUserAdded", "foodType", "favorite")}
                        for r in custom_rows(u, c.b["foodType"]) or [food_row(u, f)]])

@route("POST", r"/api/updatednewhome/adduserfoodlog")
def add_food_log(c):
    f = find_food(c.user, c.b.get("foodId"))
    if not f: return refuse("Unknown food")
    log_food(c.user, c.b, f, 1, " ".join(str(c.b.get(k) or "") for k in ("quantity", "serving")))
    return ok()

@route("POST", r"/api/updatednewhome/addsubstitution")
def add_substitution(c):
    need(c.b, "foodName", "oldFoodID")
    u, d = c.user, day(c.b.get("timeStamp"))
    f = next((x for x in FOODS.values() if x["name"].lower() == str(c.b["foodName"]).strip().lower()), None) \
        or user_food(u, c.b["foodName"], "", c.b.get("foodType") or "foodDB_sub")
    menu_id, meal = int(num(c.b.get("menuId"), -1)), c.b.get("menuType")
    if menu_id not in MENUS or meal not in MENUS[menu_id]["meals"]: return refuse("Unknown menu or meal")
    m, cal, week, dname = resolve(u, d, menu_id)
    items = dict(meal_items(c, u, m, cal, week, dname, d)).get(meal, [])
    idx = next((i["foodIndex"] for i in items if i["foodId"] == str(int(num(c.b["oldFoodID"])))
                and i["additionSubstitution"] == 0), None)
    if idx is None: return refuse("That food is not on this meal")
    u["days"].setdefault(d, {"menuId": menu_id}).setdefault("swaps", {}).setdefault(meal, {})[str(idx)] = f["id"]
    return ok(substituteFood=f["id"], timeStamp=d)

@route("POST", r"/api/updatednewhome/listfood")
def list_custom_foods(c):
    need(c.b, "foodType")
    return ok(foodList=custom_rows(c.user, c.b["foodType"]))

@route("POST", r"/api/updatednewhome/listallfood")
def list_recent_foods(c):
    need(c.b, "foodType")
    u = c.user
    rows = [food_row(u, find_food(u, r["foodId"]), r["foodType"]) for r in u["recent"]
            if r["foodType"] == c.b["foodType"] and find_food(u, r["foodId"])]
    return ok(foodList=rows)

@route("POST", r"/api/updatednewhome/updatefood")
def update_food(c):
    u = c.user
    f = find_food(u, c.b.get("foodId"))
    if not f: return refuse("Unknown food")
    if f["id"] >= 100000 and str(c.b.get("foodName") or "").strip(): f["name"] = c.b["foodName"].strip()
    u["favFoods"] = [x for x in u["favFoods"] if x != f["id"]] + ([f["id"]] if str(c.b.get("favorite")) == "1" else [])
    return ok()

@route("POST", r"/api/updatednewhome/deletefood")
def delete_food(c):
    u = c.user
    f = find_food(u, c.b.get("foodId"))
    if not f or f["id"] in u["hiddenFoods"]: return refuse("Unknown food")
    u["recent"] = [r for r in u["recent"] if r["foodId"] != f["id"]]
    u["favFoods"] = [x for x in u["favFoods"] if x != f["id"]]
    if f["id"] >= 100000: u["hiddenFoods"].append(f["id"])  # kept for the days it was logged on, gone from the lists
    return ok(foodList=custom_rows(u, f["type"], track=True))

def serving_reply(f, ftype, prompt="", jc="0"):
    servings = f.get("servings") or [f.get("servingSize") or "serving"]
    return ok(defaultServingQuantity=1.0, foodType=ftype or food_type(f), servingSize=servings[0],
              brandName=f.get("brand", ""), foodName=f["name"], promptMsg=prompt, JC_UPC=jc,
              servingList=[{"servingUnit": s, "isSelected": 1 if i == 0 else 0} for i, s in enumerate(servings)])

NOT_FOUND_SERVING = dict(defaultServingQuantity=0.0, foodType="", servingSize="", brandName="", foodName="",
                         promptMsg="", JC_UPC="0", servingList=[])

@route("POST", r"/api/fooddb/servingbyfoodname")
def serving_by_name(c):
    need(c.b, "foodName")
    u, name, brand = c.user, str(c.b["foodName"]).strip().lower(), str(c.b.get("brandName") or "").strip().lower()
    nix = c.b.get("nix_item_id")
    f = next((f for f in list(FOODS.values()) + u["foods"] if (nix and f.get("nix") == nix) or
              (f["name"].lower() == name and (not brand or f.get("brand", "").lower() == brand))), None)
    return serving_reply(f, c.b.get("foodType")) if f else refuse("No serving found", **NOT_FOUND_SERVING)

@route("POST", r"/api/fooddb/servingbyscanning")
def serving_by_scan(c):
    need(c.b, "upcCode")
    f = FOODS.get(CAT["barcodes"].get(str(c.b["upcCode"]).strip()))
    if not f: return refuse("No food found for this barcode", **NOT_FOUND_SERVING)
    jc = "1" if f["type"] == "jc_food" else "0"
    original, prompt = c.b.get("foodName_org") or "", ""
    if original and jc == "1": prompt = "Swap %s for %s?" % (original, f["name"])
    elif original: prompt = "%s is not a programme food. Log it as another food?" % f["name"]
    return serving_reply(f, c.b.get("foodType"), prompt, jc)

@route("POST", r"/api/foodmenu/getpdfmenu")
def menu_pdf_link(c):
    need(c.b, "weekstart", "weekend")
    ws, we = day(c.b["weekstart"], "x"), day(c.b["weekend"], "x")
    if "x" in (ws, we) or ws > we:
        return refuse("weekstart and weekend must be dates, in order", pdfUrl=None, weekstart="", weekend="")
    url = c.base + "api/foodmenu/pdf/%s/%s/%s.pdf" % (quote(c.email), ws, we)
    return ok(pdfUrl=url, weekstart=ws, weekend=we)

@route("GET", r"/api/foodmenu/pdf/([^/]+)/([\d-]+)/([\d-]+)\.pdf")
def menu_pdf(c, email, ws, we):
    u, lines = get_user(email), ["Menu, %s to %s" % (ws, we)]
    d = ws
    while d <= we and len(lines) < 45:
        m, cal, week, dname = resolve(u, d)
        lines.append("%s: %s %s %s %s" % (d, m["menuName"], cal, week, dname))
        for meal, items in meal_items(c, u, m, cal, week, dname, d):
            lines.append("   %s: %s" % (meal, ", ".join(i["foodName"].split("@=")[0] for i in items if i["foodName"])))
        d = add_days(d, 1)
    return Raw(make_pdf(lines))

@route("GET", r"/api/guides/(\w+)\.pdf")
def guide_pdf(c, key):
    if key not in CAT["guides"]: raise HttpError(404, {"message": "No such guide"})
    return Raw(make_pdf(CAT["guides"][key]))

@route("GET", r"/api/img/milestone\.gif")
def milestone_gif(c):
    return Raw(GIF, "image/gif")

@route("GET", r"/privacy-policy\.html")
def privacy_page(c):
    return Raw(b"<!DOCTYPE html><html><head><title>Privacy Policy</title></head><body><h1>Privacy Policy</h1>"
               b"<p>This is the backend stand-in's page in place of the programme's privacy policy.</p></body></html>",
               "text/html; charset=utf-8")

# ---------------------------------------------------------------- fasting and rapid results
@route("POST", r"/api/updatednewhome/userfasting")
def save_fasting(c):
    need(c.b, "startTime", "endTime")
    start, end = parse_time(c.b["startTime"]), parse_time(c.b["endTime"])
    if not start or not end or end < start:
        return refuse("startTime and endTime must be times, in order", fasting=None)
    fast = {"startTime": c.b["startTime"], "endTime": c.b["endTime"], "rapidType": c.b.get("rapidType") or "Rejuvenation"}
    u = c.user
    u["fasting"] = [f for f in u["fasting"] if f["startTime"][:10] != fast["startTime"][:10]] + [fast]
    return ok(fasting=fast)

def rejuvenation_list(u):
    out = [{"rejuvenationPeriod": hms((parse_time(f["endTime"]) - parse_time(f["startTime"])).total_seconds()),
            "timeStamp": f["startTime"][:10]} for f in u["fasting"]]
    out += [{"rejuvenationPeriod": r["rejuvenationPeriod"], "timeStamp": k}
            for k, r in u["rapid"].items() if r.get("rejuvenationPeriod")]
    return sorted(out, key=lambda r: r["timeStamp"], reverse=True)

@route("POST", r"/api/updatednewhome/saverapidresults")
def save_rapid_results(c):
    u, d = c.user, day(c.b.get("timeStamp"))
    r = u["rapid"].setdefault(d, {"rapidType": "", "firstCalorieTime": "", "lastCalorieTime": "", "rejuvenationPeriod": ""})
    r["rapidType"] = c.b.get("rapidType") or r["rapidType"] or "Rejuvenation"
    for k in ("firstCalorieTime", "lastCalorieTime"):
        if str(c.b.get(k) or "").strip(): r[k] = c.b[k].strip()
    before = u["rapid"].get(add_days(d, -1), {}).get("lastCalorieTime")
    start, end = parse_time(before), parse_time(r["firstCalorieTime"])
    if start and end and end > start: r["rejuvenationPeriod"] = hms((end - start).total_seconds())
    star = "1" if u["days"].get(d, {}).get("checkedall") == 1 else "0"
    return ok(nextDayfirstCalory=1 if u["rapid"].get(add_days(d, 1), {}).get("firstCalorieTime") else 0,
              todayJennyStar=star, rapidresult=dict(r, timeStamp=d))

# ---------------------------------------------------------------- exercise
def exercise(u, eid):
    try:
        eid = int(eid)
    except (TypeError, ValueError):
        return None
    if eid in u["hiddenEx"]: return None
    return EXERCISES.get(eid) or next((e for e in u["exercises"] if e["exerciseId"] == eid), None)

def exercise_row(u, e):
    return {"exerciseId": e["exerciseId"], "userId": 0 if e["exerciseId"] in EXERCISES else 1,
            "exerciseName": e["exerciseName"], "favorite": "1" if e["exerciseId"] in u["favEx"] else "0",
            "duration": 0, "exerciseType": e["exerciseType"], "distance": 0.0, "ofSet": "", "repitition": "",
            "dailySteps": 0, "exerciseLogid": None}

def exercise_list(u):
    every = [e for e in list(EXERCISES.values()) + u["exercises"] if e["exerciseId"] not in u["hiddenEx"]]
    return ok(exerciseList=[exercise_row(u, e) for e in every])

def activity_item(u, l):
    e = exercise(u, l["exerciseId"]) or {"exerciseType": "", "exerciseName": l["exerciseName"]}
    return {"activityId": str(l["exerciseId"]), "activityName": l["exerciseName"] or e["exerciseName"],
            "activityDuration": str(l["duration"]), "exerciseLogId": str(l["exerciseLogId"]),
            "exerciseType": e["exerciseType"], "activityDistance": "%g" % l["distance"],
            "userId": 0 if l["exerciseId"] in EXERCISES else 1, "favorite": 1 if l["exerciseId"] in u["favEx"] else 0,
            "ofSet": l["ofSet"], "repitition": l["repitition"], "dailySteps": l["dailySteps"]}

def put_log(u, b, eid, log_id=None):
    e = exercise(u, eid)
    rec = {"exerciseLogId": log_id or next_id(), "exerciseId": e["exerciseId"], "date": day(b.get("timeStamp")),
           "duration": int(num(b.get("duration"))), "distance": num(b.get("distance")),
           "ofSet": str(b.get("ofSet") or ""), "repitition": str(b.get("repitition") or ""),
           "dailySteps": int(num(b.get("dailySteps"))), "exerciseName": b.get("exerciseName") or e["exerciseName"]}
    u["logs"] = [l for l in u["logs"] if l["exerciseLogId"] != rec["exerciseLogId"]] + [rec]

@route("POST", r"/api/updatednewhome/listexercise")
def list_exercise(c):
    return exercise_list(c.user)

@route("POST", r"/api/updatednewhome/saveexercise")
def save_exercise(c):
    need(c.b, "exerciseName", "exerciseType")
    name, u = str(c.b["exerciseName"]).strip(), c.user
    if not name: return refuse("Exercise name is required")
    if any(e["exerciseName"].lower() == name.lower() for e in u["exercises"] if e["exerciseId"] not in u["hiddenEx"]):
        return refuse("You already have an exercise with that name")
    e = {"exerciseId": next_id(), "exerciseName": name, "exerciseType": c.b["exerciseType"]}
    u["exercises"].append(e)
    put_log(u, c.b, e["exerciseId"])  # the new exercise is logged for the day it was added on
    return ok()

@route("POST", r"/api/updatednewhome/updateexercise")
def favourite_exercise(c):
    u = c.user
    e = exercise(u, c.b.get("exerciseId"))
    if not e: return refuse("Unknown exercise", exerciseList=[])
    u["favEx"] = [x for x in u["favEx"] if x != e["exerciseId"]] + ([e["exerciseId"]] if int(num(c.b.get("favorite"))) else [])
    return exercise_list(u)

@route("POST", r"/api/updatednewhome/deleteexercise")
def delete_exercise(c):
    u = c.user
    e = exercise(u, c.b.get("exerciseId"))
    if not e: return refuse("Unknown exercise", exerciseList=[])
    u["hiddenEx"].append(e["exerciseId"])
    return exercise_list(u)

@route("POST", r"/api/updatednewhome/saveexerciselog")
def save_exercise_log(c):
    u = c.user
    if not exercise(u, c.b.get("exerciseId")): return refuse("Unknown exercise")
    log_id = int(num(c.b.get("exerciseLogId"), 0)) or None
    if log_id and not any(l["exerciseLogId"] == log_id for l in u["logs"]): return refuse("Unknown exercise log")
    put_log(u, c.b, c.b["exerciseId"], log_id)
    return ok()

@route("POST", r"/api/updatednewhome/deletelogexercise")
def delete_exercise_log(c):
    u, log_id = c.user, int(num(c.b.get("exerciseLogId"), -1))
    if not any(l["exerciseLogId"] == log_id for l in u["logs"]): return refuse("Unknown exercise log")
    u["logs"] = [l for l in u["logs"] if l["exerciseLogId"] != log_id]
    return ok()

# ---------------------------------------------------------------- orders, appointments, centres, DNA, nutrition
@route("GET", r"/api/user/orders")
def orders(c):
    rows = c.user["orders"]  # the app reads the key "orders " (UserOrdersResponse); both are sent
    return {"error": 0, "message": "", "status": 200, "successful": 1, "orders ": rows, "orders": rows}

@route("GET", r"/api/user/appointments")
def appointments(c):
    return {"error": 0, "message": "", "status": 200, "successful": 1, "appointments": c.user["appointments"]}

def miles(a, b):
    la1, lo1, la2, lo2 = map(math.radians, (a[0], a[1], b[0], b[1]))
    h = math.sin((la2 - la1) / 2) ** 2 + math.cos(la1) * math.cos(la2) * math.sin((lo2 - lo1) / 2) ** 2
    return 3958.8 * 2 * math.asin(math.sqrt(h))

@route("GET", r"/(?:centers|api)/locations")
def locations(c):
    here = CAT["zips"].get(str(c.q.get("addr", "")).strip()[:5])
    if not here: return []
    rows = [dict(x, lat=str(x["lat"]), lng=str(x["lng"]), distance="%.1f" % miles(here, (x["lat"], x["lng"])))
            for x in CAT["centers"]]
    return sorted((r for r in rows if float(r["distance"]) <= 250), key=lambda r: float(r["distance"]))

def dna_report(jenny_id, kit_id):
    u = next((u for u in STATE["users"].values() if u["dnaKit"] and u["jennyId"] == str(jenny_id)
              and str(u["dnaKit"].get("kitId")) == str(kit_id)), None)
    if not u or u["dnaKit"].get("kitStatus", "REPORT_READY") != "REPORT_READY":
        raise HttpError(404, {"message": "No report for this kit"})
    p = u["profile"]
    return Raw(make_pdf(["DNA report", "Member: %s %s (%s)" % (p["firstName"], p["lastName"], u["jennyId"]),
                         "Kit: %s" % kit_id] + u["dnaKit"].get("findings", [])))

@route("POST", r"/dna/Report")
def dna_post(c):
    need(c.b, "JennyId", "KitId")
    return dna_report(c.b["JennyId"], c.b["KitId"])

@route("GET", r"/dna/report/([^/]+)\.pdf")
def dna_get(c, kit_id):
    u = next((u for u in STATE["users"].values() if u["dnaKit"] and str(u["dnaKit"].get("kitId")) == kit_id), None)
    return dna_report(u["jennyId"] if u else "", kit_id)

def truthy(v): return str(v).lower() in ("true", "1")

@route("GET", r"/nutrition/v2/search/instant")
def nutrition_search(c):
    words = str(c.q.get("query", "")).strip().lower().split()
    if not words: raise HttpError(400, {"message": "query is required"})
    hits = [f for f in CAT["foods"] if all(any(w2.startswith(w) for w2 in f["name"].lower().split()) or
                                           w in f.get("brand", "").lower() for w in words)]
    photo = {"thumb": c.base + "api/img/milestone.gif"}
    common = [{"food_name": f["name"].lower(), "serving_unit": f["servings"][0], "tag_name": f["name"].lower(),
               "serving_qty": "1", "common_type": None, "tag_id": str(f["id"]), "photo": photo, "locale": "en_US"}
              for f in hits if f.get("common")]
    branded = [{"food_name": f["name"], "serving_unit": f["servings"][0], "nix_brand_id": "brand%d" % f["id"],
                "brand_name_item_name": "%s %s" % (f["brand"], f["name"]), "serving_qty": 1.0, "nf_calories": float(f["cal"]),
                "photo": photo, "brand_name": f["brand"], "region": 1, "brand_type": 2, "nix_item_id": f["nix"],
                "locale": "en_US"} for f in hits if f.get("brand")]
    show_common = truthy(c.q.get("common", "true")) or truthy(c.q.get("common_grocery")) or truthy(c.q.get("common_restaurant"))
    return {"common": common if show_common else [], "branded": branded if truthy(c.q.get("branded", "true")) else []}

# ---------------------------------------------------------------- Fitbit
def fitbit_error(status, kind, message):
    raise HttpError(status, {"errors": [{"errorType": kind, "message": message}], "success": False})

def issue_tokens(email, scope):
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    STATE["tokens"][access] = {"email": email, "refresh": refresh, "scope": scope, "expires": time.time() + 28800}
    STATE["refresh"][refresh] = access
    return {"access_token": access, "expires_in": 28800, "refresh_token": refresh, "token_type": "Bearer",
            "scope": scope, "user_id": "FB%06d" % (sum(map(ord, email)) % 1000000)}

def revoke(access):
    t = STATE["tokens"].pop(access, None)
    if t: STATE["refresh"].pop(t["refresh"], None)

@route("GET", r"/fitbit/oauth2/authorize")
def fitbit_authorize(c):
    redirect = c.q.get("redirect_uri")
    if not redirect or c.q.get("response_type") != "code":
        fitbit_error(400, "invalid_request", "response_type=code and redirect_uri are required")
    code = secrets.token_hex(12)
    STATE["codes"][code] = {"email": c.email, "scope": c.q.get("scope") or "activity weight", "redirect": redirect}
    return Raw(b"", "text/plain", 302, {"Location": redirect + ("&" if "?" in redirect else "?") + "code=" + code})

@route("POST", r"/fitbit/oauth2/token")
def fitbit_token(c):
    p = dict(c.q, **c.b)
    if not (c.headers.get("Authorization") or "").startswith("Basic "):
        fitbit_error(401, "invalid_client", "Basic client authorization is required")
    grant = p.get("grant_type")
    if grant == "authorization_code":
        code = STATE["codes"].pop(p.get("code", ""), None)
        if not code or (p.get("redirect_uri") and p["redirect_uri"] != code["redirect"]):
            fitbit_error(400, "invalid_grant", "Authorization code invalid: " + str(p.get("code")))
        return issue_tokens(code["email"], code["scope"])
    if grant == "refresh_token":
        access = STATE["refresh"].get(p.get("refresh_token", ""))
        if not access: fitbit_error(400, "invalid_grant", "Refresh token invalid: " + str(p.get("refresh_token")))
        old = STATE["tokens"][access]
        revoke(access)
        return issue_tokens(old["email"], old["scope"])
    fitbit_error(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token")

@route("POST", r"/fitbit/oauth2/revoke")
def fitbit_revoke(c):
    token = dict(c.q, **c.b).get("token", "")
    revoke(STATE["refresh"].get(token, token))
    return {}

def fitbit_user(c):
    token = (c.headers.get("Authorization") or "").split(" ")[-1]
    t = STATE["tokens"].get(token)
    if not t: fitbit_error(401, "invalid_token", "Access token invalid: " + token)
    if t["expires"] < time.time(): fitbit_error(401, "expired_token", "Access token expired: " + token)
    return get_user(t["email"])["fitbit"]

def span(start, end):
    if end in PERIOD_DAYS: start, end = add_days(start, 1 - PERIOD_DAYS[end]), start
    if not re.match(r"\d{4}-\d\d-\d\d$", start) or not re.match(r"\d{4}-\d\d-\d\d$", end) or start > end:
        fitbit_error(400, "validation", "Invalid date range %s..%s" % (start, end))
    return start, end

def fitbit_activity(a):
    return {"activityId": a.get("activityId", 90013), "activityParentId": a.get("activityParentId", 90013),
            "calories": a.get("calories", 0), "description": a.get("description", ""), "distance": a.get("distance", 0.0),
            "duration": a.get("duration", 0), "hasStartTime": True, "isFavorite": False, "logId": a["logId"],
            "name": a.get("name", "Activity"), "startTime": a.get("startTime", "00:00"), "steps": a.get("steps", 0)}

@route("GET", r"/fitbit/1/user/-/activities/date/([\d-]+)\.json")
def fitbit_day(c, d):
    fb = fitbit_user(c)
    acts = [a for a in fb["activities"] if a["date"] == d]
    t = dict({"steps": sum(a.get("steps", 0) for a in acts), "calories": sum(a.get("calories", 0) for a in acts),
              "distance": sum(a.get("distance", 0.0) for a in acts), "floors": 0}, **fb["days"].get(d, {}))
    minutes = sum(a.get("duration", 0) for a in acts) // 60000
    return {"activities": [fitbit_activity(a) for a in acts],
            "goals": fb["goals"] or {"caloriesOut": 2500, "distance": 8.05, "floors": 10, "steps": 10000},
            "summary": {"activityCalories": sum(a.get("calories", 0) for a in acts), "caloriesBMR": t.get("caloriesBMR", 0),
                        "caloriesOut": t["calories"], "distances": [{"activity": "total", "distance": t["distance"]}],
                        "elevation": t.get("elevation", 0.0), "fairlyActiveMinutes": 0, "floors": t["floors"],
                        "lightlyActiveMinutes": 0, "marginalCalories": 0, "sedentaryMinutes": max(0, 1440 - minutes),
                        "steps": t["steps"], "veryActiveMinutes": minutes}}

@route("GET", r"/fitbit/1/user/-/activities/list\.json")
def fitbit_activity_list(c):
    fb = fitbit_user(c)
    before = day(c.q.get("beforeDate"), "x")
    if before == "x": fitbit_error(400, "validation", "beforeDate is required")
    acts = sorted((a for a in fb["activities"] if a["date"] < before), key=lambda a: (a["date"], a.get("startTime", "")),
                  reverse=c.q.get("sort", "desc") == "desc")
    off, lim = int(num(c.q.get("offset"))), int(num(c.q.get("limit"), 20))
    rows = [dict(fitbit_activity(a), activityName=a.get("name", "Activity"), repetitions=a.get("repetitions", 0),
                 noOfSets=a.get("noOfSets", 0), originalStartTime="%sT%s:00.000%s" % (
                     a["date"], a.get("startTime", "00:00"), time.strftime("%z")[:3] + ":" + time.strftime("%z")[3:]))
            for a in acts[off:off + lim]]
    return {"activities": rows, "pagination": {"beforeDate": before, "limit": lim, "offset": off, "sort": c.q.get("sort", "desc")}}

@route("GET", r"/fitbit/1/user/-/activities/(\w+)/date/([\d-]+)/([\w-]+)\.json")
def fitbit_series(c, kind, start, end):
    fb = fitbit_user(c)
    if kind not in FITBIT_SERIES: fitbit_error(400, "validation", "Unknown resource " + kind)
    start, end = span(start, end)
    rows, d = [], start
    while d <= end:
        acts = [a for a in fb["activities"] if a["date"] == d]
        v = fb["days"].get(d, {}).get(kind, sum(a.get(kind, 0) for a in acts) if kind != "floors" else 0)
        rows.append({"dateTime": d, "value": "%g" % v})
        d = add_days(d, 1)
    return {"activities-" + kind: rows}

@route("GET", r"/fitbit/1/user/-/body/log/weight/date/([\d-]+)/([\w-]+)\.json")
def fitbit_weight(c, base_date, period):
    fb = fitbit_user(c)
    start, end = span(base_date, period) if period in PERIOD_DAYS or re.match(r"\d{4}-", period) else (None, None)
    if not start: fitbit_error(400, "validation", "Invalid period " + period)
    ws = sorted((w for w in fb["weights"] if start <= w["date"] <= end), key=lambda w: (w["date"], w["time"]))
    return {"weight": [{"bmi": w.get("bmi", 0.0), "date": w["date"], "logId": w["logId"], "time": w["time"],
                        "weight": w["weight"], "source": "API"} for w in ws]}

@route("POST", r"/fitbit/_seed")
def fitbit_seed(c):
    """Store Fitbit data for a user: {"email"?, "days": {date: {steps, calories, distance, floors}},
    "weights": [{date, time?, weight, bmi?}], "activities": [{date, startTime?, name, duration(ms),
    calories?, steps?, distance?, repetitions?, noOfSets?}], "goals"?: {...}, "expireTokens"?: true}"""
    fb = c.user["fitbit"]
    for d, v in (c.b.get("days") or {}).items():
        fb["days"].setdefault(day(d), {}).update(v)
    for w in c.b.get("weights") or []:
        fb["weights"].append(dict(dict({"time": "07:00:00", "bmi": 0.0}, **w), date=day(w.get("date")), logId=next_id()))
    for a in c.b.get("activities") or []:
        fb["activities"].append(dict(a, date=day(a.get("date")), logId=next_id()))
    if c.b.get("goals"): fb["goals"] = c.b["goals"]
    if c.b.get("expireTokens"):
        for t in STATE["tokens"].values():
            t["expires"] = 0 if t["email"] == c.email else t["expires"]
    return dict(fb, email=c.email)

# ---------------------------------------------------------------- test helpers
@route("POST", r"/api/_seed")
def api_seed(c):
    """Store what the app cannot post: {"email"?, "orders": [OrderInfo], "appointments": [AppointmentInfo],
    "dnaKit": {kitId, kitStatus?, ...}, "weights": [{weight, date, isCentered}], "measurements":
    [{bustchest, abdomen, waist, hips, timeStamp, isSonic}], "profile": {...}}"""
    u = c.user
    for k in ("orders", "appointments"):
        u[k] += c.b.get(k) or []
    if c.b.get("dnaKit"):
        need(c.b["dnaKit"], "kitId")
        u["dnaKit"] = dict({"kitStatus": "REPORT_READY", "kitStatusDate": [today()], "kitStatusMsg": "",
                            "kitRegistrationDate": [today()], "tracking": "", "findings": []}, **c.b["dnaKit"])
        ensure_jenny_id(u)
    for w in c.b.get("weights") or []:
        add_weight(u, num(w.get("weight")), day(w.get("date")), int(num(w.get("isCentered"))))
        u["profile"]["sonicPopup"] |= int(num(w.get("isCentered"))) == 1
    for m in c.b.get("measurements") or []:
        u["measurements"].append(dict({k: num(m.get(k)) for k in SITES}, isSonic=int(num(m.get("isSonic"))),
                                      timeStamp=day(m.get("timeStamp"))))
    u["profile"].update(c.b.get("profile") or {})
    return dict(ok(), email=c.email, jennyId=u["jennyId"])

@route("GET", r"/api/_state")
def api_state(c):
    return c.user

@route("POST", r"/_reset")
def api_reset(c):
    reset_state()
    return {}

# ---------------------------------------------------------------- HTTP plumbing
def cognito_call(method, sub_path, headers, body):
    try:
        import cognito
    except ImportError:
        return 501, {"Content-Type": "application/json"}, json.dumps({"message": "No Cognito stand-in here"}).encode()
    with LOCK:
        return cognito.handle(method, sub_path, headers, body)

def save_state():
    if OPTS.data:
        tmp = OPTS.data + ".tmp"
        with open(tmp, "w") as f:
            json.dump(STATE, f)
        os.replace(tmp, OPTS.data)

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def log_message(self, fmt, *args):
        if OPTS.verbose: super().log_message(fmt, *args)

    def reply(self, status, headers, body):
        if isinstance(body, str): body = body.encode()
        self.send_response(status)
        for k, v in headers.items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def serve(self, method):
        url = urlsplit(self.path)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path = unquote(url.path)
        if path == "/cognito" or path.startswith("/cognito/"):
            return self.reply(*cognito_call(method, path[len("/cognito"):] or "/", self.headers, raw))
        try:
            body = {}
            if raw.strip() and "x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
                body = dict(parse_qsl(raw.decode()))
            elif raw.strip():
                body = json.loads(raw)
                if not isinstance(body, dict): raise HttpError(400, {"message": "The body must be a JSON object"})
            for m, rx, fn in ROUTES:
                hit = rx.match(path)
                if hit and m == method:
                    with LOCK:
                        try:
                            result = fn(Ctx(self, method, path, dict(parse_qsl(url.query)), body), *hit.groups())
                        finally:
                            if method == "POST": save_state()
                    break
            else:
                known = any(rx.match(path) for _, rx, _ in ROUTES)
                raise HttpError(405 if known else 404, {"message": "%s %s is not served here" % (method, path)})
        except HttpError as e:
            return self.reply(e.status, {"Content-Type": "application/json"}, json.dumps(e.body))
        except ValueError as e:
            return self.reply(400, {"Content-Type": "application/json"}, json.dumps({"message": "Bad request: %s" % e}))
        except Exception as e:  # a fault here: say so rather than drop the connection
            traceback.print_exc()
            return self.reply(500, {"Content-Type": "application/json"}, json.dumps({"message": "Server fault: %r" % e}))
        if isinstance(result, Raw):
            return self.reply(result.status, dict({"Content-Type": result.ctype}, **result.headers), result.body)
        self.reply(200, {"Content-Type": "application/json; charset=utf-8"}, json.dumps(result))

def default_address():
    try:
        with open(SETTINGS) as f:
            url = re.search(r'name="server_base_url"[^>]*>\s*([^<\s]+)', f.read()).group(1)
        parts = urlsplit(url)
        return parts.hostname or "127.0.0.1", parts.port or 80
    except (OSError, AttributeError):
        return "127.0.0.1", 8089

def main():
    host, port = default_address()
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--host", default=host)
    ap.add_argument("--port", type=int, default=port)
    ap.add_argument("--data", help="JSON file that keeps the users' data between runs")
    ap.add_argument("--verbose", action="store_true", help="log each request")
    args = ap.parse_args()
    OPTS.data, OPTS.verbose = args.data, args.verbose
    reset_state()
    if args.data and os.path.exists(args.data):
        with open(args.data) as f:
            STATE.update(json.load(f))
    sys.path.insert(0, HERE)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("Serving on http://%s:%d/" % (args.host, args.port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()

