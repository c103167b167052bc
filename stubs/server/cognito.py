"""Stand-in, on this machine, for the Amazon Cognito user pool the app signs users up and in with
(Python 3 standard library only). server.py hands it every request under /cognito/.

The app's real AWS SDK (aws-android-sdk-cognitoidentityprovider) is pointed here by the string
resource cognito_endpoint (src/main/res/values/settings.xml), read in J/model/UserLoginDetails.
It speaks AWS JSON 1.1 (POST, X-Amz-Target: AWSCognitoIdentityProviderService.<Op>) for:
  SignUp, ConfirmSignUp, ResendConfirmationCode, InitiateAuth (USER_SRP_AUTH, USER_PASSWORD_AUTH,
  REFRESH_TOKEN_AUTH / REFRESH_TOKEN), RespondToAuthChallenge (PASSWORD_VERIFIER), GetUser,
  ForgotPassword, ConfirmForgotPassword, ChangePassword, UpdateUserAttributes, DeleteUserAttributes,
  VerifyUserAttribute, GetUserAttributeVerificationCode, GlobalSignOut, RevokeToken, DeleteUser, and
  minimal answers to the device and MFA-settings calls.
The pool works like one whose username is the email: each user gets a sub (UUID) as its internal
username, and signs in by the current email. Passwords are never kept: sign-up stores an SRP salt and
verifier, and USER_SRP_AUTH runs Cognito's SRP-6a variant (3072-bit group, g = 2, SHA-256, HKDF key
"Caldera Derived Key", PASSWORD_CLAIM_SIGNATURE over pool name + user id + secret block + timestamp).
SECRET_HASH (base64 HMAC-SHA256 of username + client id, keyed with the client secret) is checked for
clients with a secret. Password policy: at least 6 characters with a digit (the app's own rule).
Errors are HTTP 400 {"__type", "message"} as Cognito sends them; tokens are HS256 JWTs.
Each confirmation code sent is printed ("COGNITO CODE for a@b.c (signup): 123456") and kept.
Test helpers: GET /cognito/_codes/<email> -> {"email", "code", "purpose"} (the last code sent there);
POST /cognito/_seed {"email", "password", "given_name", "family_name", "confirmed": true} makes a user;
GET /cognito/_users lists them; POST /cognito/_reset forgets everything.
"""
import base64, hashlib, hmac, json, re, secrets, time, uuid

# The app's client (J/model/UserLoginDetails): client id -> its pool id and secret (None: no secret).
CLIENTS = {"YOUR_CLIENT_ID": {"pool": "YOUR_USER_POOL_ID", "secret": "YOUR_CLIENT_SECRET"}}
TOKEN_SECONDS = 3600
CODE_SECONDS = {"signup": 24 * 3600, "forgot": 3600, "email": 24 * 3600}
SIGNING_KEY = b"cognito stand-in token key"  # signs the tokens (HS256); nothing else checks them

N = int("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
        "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
        "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F"
        "83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B"
        "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA0510"
        "15728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7"
        "ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200C"
        "BBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF", 16)
G = 2

def tba(n):
    """Java's BigInteger.toByteArray() of n >= 0 (big-endian, with a 0 byte when the top bit is set),
    which is what the SDK hashes."""
    return n.to_bytes(n.bit_length() // 8 + 1, "big")

def sha(*parts):
    h = hashlib.sha256()
    for p in parts: h.update(p)
    return h.digest()

def num(b): return int.from_bytes(b, "big")

K = num(sha(tba(N), tba(G)))
USERS, PENDING, REFRESH, LAST_CODES = {}, {}, {}, {}

class Fault(Exception):
    def __init__(self, kind, message):
        super().__init__(message)
        self.kind, self.message = kind, message

def pool_name(client_id): return CLIENTS[client_id]["pool"].split("_", 1)[-1]

def srp_x(pool, user_id, password, salt):
    inner = sha(("%s%s:%s" % (pool, user_id, password)).encode())
    return num(sha(tba(salt), inner))

def set_password(u, password):
    if len(password) < 6: raise Fault("InvalidPasswordException", "Password did not conform with policy: Password not long enough")
    if not re.search(r"[0-9]", password):
        raise Fault("InvalidPasswordException", "Password did not conform with policy: Password must have numeric characters")
    u["salt"] = num(secrets.token_bytes(16))
    u["verifier"] = pow(G, srp_x(u["pool"], u["sub"], password, u["salt"]), N)

def password_ok(u, password):
    return pow(G, srp_x(u["pool"], u["sub"], password, u["salt"]), N) == u["verifier"]

def hkdf16(ikm, salt, info=b"Caldera Derived Key"):
    prk = hmac.new(salt, ikm, hashlib.sha256).digest()
    return hmac.new(prk, info + b"\x01", hashlib.sha256).digest()[:16]

# ---------------------------------------------------------------- users, codes, tokens
def find_user(name, required=True):
    name = (name or "").strip()
    u = USERS.get(name) or next((u for u in USERS.values() if u["attrs"].get("email", "").lower() == name.lower()), None)
    if u is None and required: raise Fault("UserNotFoundException", "User does not exist.")
    return u

def masked(email):
    local, _, domain = email.partition("@")
    return "%s***@%s***%s" % (local[:1], domain[:1], domain[domain.rfind("."):] if "." in domain else "")

def send_code(u, purpose, to=None):
    to = (to or u["attrs"]["email"]).lower()
    code = "%06d" % secrets.randbelow(1000000)
    u["codes"][purpose] = {"code": code, "expires": time.time() + CODE_SECONDS[purpose]}
    LAST_CODES[to] = {"email": to, "code": code, "purpose": purpose}
    print("COGNITO CODE for %s (%s): %s" % (to, purpose, code), flush=True)
    return {"Destination": masked(to), "DeliveryMedium": "EMAIL", "AttributeName": "email"}

def use_code(u, purpose, code):
    c = u["codes"].get(purpose)
    if c is None or c["code"] != str(code or "").strip():
        raise Fault("CodeMismatchException", "Invalid verification code provided, please try again.")
    if c["expires"] < time.time(): raise Fault("ExpiredCodeException", "Invalid code provided, please request a code again.")
    del u["codes"][purpose]

def b64url(data): return base64.urlsafe_b64encode(data).rstrip(b"=").decode()

def jwt(claims):
    head = b64url(json.dumps({"kid": "stand-in", "alg": "HS256"}).encode()) + "." + b64url(json.dumps(claims).encode())
    return head + "." + b64url(hmac.new(SIGNING_KEY, head.encode(), hashlib.sha256).digest())

def tokens(u, client_id, host, with_refresh=True):
    now = int(time.time())
    iss = "http://%s/cognito/%s" % (host or "127.0.0.1", CLIENTS[client_id]["pool"])
    common = {"sub": u["sub"], "iss": iss, "event_id": str(uuid.uuid4()), "auth_time": now, "iat": now,
              "exp": now + TOKEN_SECONDS, "jti": str(uuid.uuid4()), "origin_jti": str(uuid.uuid4())}
    idc = dict(common, aud=client_id, token_use="id", **{"cognito:username": u["sub"]})
    for k, v in u["attrs"].items():
        if k != "sub": idc[k] = (v == "true") if k.endswith("_verified") else v
    u["jtis"].add(common["jti"])
    access = dict(common, client_id=client_id, token_use="access", scope="aws.cognito.signin.user.admin", username=u["sub"])
    out = {"AccessToken": jwt(access), "ExpiresIn": TOKEN_SECONDS, "IdToken": jwt(idc), "TokenType": "Bearer"}
    if with_refresh:
        out["RefreshToken"] = secrets.token_urlsafe(48)
        REFRESH[out["RefreshToken"]] = {"sub": u["sub"], "client": client_id}
    return out

def session_user(token):
    """The user an access token belongs to, refused as Cognito refuses a bad, expired or revoked one."""
    try:
        head, payload, sig = (token or "").split(".")
        good = hmac.compare_digest(b64url(hmac.new(SIGNING_KEY, (head + "." + payload).encode(), hashlib.sha256).digest()), sig)
        claims = json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
    except ValueError:
        good = False
    if not good or claims.get("token_use") != "access": raise Fault("NotAuthorizedException", "Invalid Access Token")
    if claims["exp"] < time.time(): raise Fault("NotAuthorizedException", "Access Token has expired")
    u = USERS.get(claims["sub"])
    if u is None: raise Fault("NotAuthorizedException", "User does not exist.")
    if claims["jti"] not in u["jtis"]: raise Fault("NotAuthorizedException", "Access Token has been revoked")
    return u

def check_client(b):
    cid = b.get("ClientId")
    if cid not in CLIENTS: raise Fault("ResourceNotFoundException", "User pool client %s does not exist." % cid)
    return cid

def check_secret(cid, given, *names):
    """SECRET_HASH = base64(HMAC-SHA256(client secret, username + client id)), for any name the user goes by."""
    secret = CLIENTS[cid]["secret"]
    if not secret: return
    for name in names:
        want = base64.b64encode(hmac.new(secret.encode(), (name + cid).encode(), hashlib.sha256).digest()).decode()
        if name and given and hmac.compare_digest(want, given): return
    raise Fault("NotAuthorizedException", "Unable to verify secret hash for client %s" % cid)

def names_of(u): return [u["sub"], u["attrs"].get("email", "")]

def attr_list(u): return [{"Name": k, "Value": v} for k, v in u["attrs"].items()]

def confirmed(u):
    if u["status"] != "CONFIRMED": raise Fault("UserNotConfirmedException", "User is not confirmed.")

def new_user(email, password, attrs, cid):
    if find_user(email, required=False):
        raise Fault("UsernameExistsException", "An account with the given email already exists.")
    sub = str(uuid.uuid4())
    u = {"sub": sub, "pool": pool_name(cid), "status": "UNCONFIRMED", "codes": {}, "jtis": set(),
         "attrs": {"sub": sub, "email_verified": "false"}}
    u["attrs"].update({k: str(v) for k, v in attrs.items() if k not in ("sub", "email_verified")})
    u["attrs"]["email"] = (attrs.get("email") or email).strip().lower()
    set_password(u, password)
    USERS[sub] = u
    return u

# ---------------------------------------------------------------- operations
def op_SignUp(b, host):
    cid = check_client(b)
    name = (b.get("Username") or "").strip()
    check_secret(cid, b.get("SecretHash"), b.get("Username") or "")
    if not re.match(r"[^@\s]+@[^@\s]+\.[^@\s]+$", name): raise Fault("InvalidParameterException", "Username should be an email.")
    attrs = {a["Name"]: a.get("Value", "") for a in b.get("UserAttributes") or []}
    u = new_user(name, b.get("Password") or "", attrs, cid)
    return {"UserConfirmed": False, "UserSub": u["sub"], "CodeDeliveryDetails": send_code(u, "signup")}

def op_ConfirmSignUp(b, host):
    cid = check_client(b)
    u = find_user(b.get("Username"))
    check_secret(cid, b.get("SecretHash"), b.get("Username") or "", *names_of(u))
    if u["status"] == "CONFIRMED": raise Fault("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED")
    use_code(u, "signup", b.get("ConfirmationCode"))
    u["status"], u["attrs"]["email_verified"] = "CONFIRMED", "true"
    return {}

def op_ResendConfirmationCode(b, host):
    cid = check_client(b)
    u = find_user(b.get("Username"))
    check_secret(cid, b.get("SecretHash"), b.get("Username") or "", *names_of(u))
    if u["status"] == "CONFIRMED": raise Fault("InvalidParameterException", "User is already confirmed.")
    return {"CodeDeliveryDetails": send_code(u, "signup")}

def op_InitiateAuth(b, host):
    cid = check_client(b)
    p, flow = b.get("AuthParameters") or {}, b.get("AuthFlow")
    if flow in ("REFRESH_TOKEN_AUTH", "REFRESH_TOKEN"):
        r = REFRESH.get(p.get("REFRESH_TOKEN") or "")
        if r is None or r["client"] != cid or r["sub"] not in USERS:
            raise Fault("NotAuthorizedException", "Invalid Refresh Token")
        u = USERS[r["sub"]]
        if (p.get("SECRET_HASH") or "") != (CLIENTS[cid]["secret"] or ""):  # the Android SDK sends the secret itself here
            check_secret(cid, p.get("SECRET_HASH"), *names_of(u))
        return {"AuthenticationResult": tokens(u, cid, host, with_refresh=False), "ChallengeParameters": {}}
    if flow not in ("USER_SRP_AUTH", "USER_PASSWORD_AUTH"):
        raise Fault("InvalidParameterException", "Unsupported auth flow %s" % flow)
    check_secret(cid, p.get("SECRET_HASH"), p.get("USERNAME") or "")
    u = find_user(p.get("USERNAME"))
    confirmed(u)
    if flow == "USER_PASSWORD_AUTH":
        if not password_ok(u, p.get("PASSWORD") or ""): raise Fault("NotAuthorizedException", "Incorrect username or password.")
        return {"AuthenticationResult": tokens(u, cid, host), "ChallengeParameters": {}}
    A = int(p.get("SRP_A") or "0", 16)
    if A % N == 0: raise Fault("InvalidParameterException", "Invalid SRP_A")
    while True:
        b_ = num(secrets.token_bytes(32))
        B = (K * u["verifier"] + pow(G, b_, N)) % N
        if B and num(sha(tba(A), tba(B))): break
    for old in [k for k, v in PENDING.items() if v["expires"] < time.time()]: del PENDING[old]
    block = base64.b64encode(secrets.token_bytes(64)).decode()
    PENDING[block] = {"sub": u["sub"], "client": cid, "A": A, "b": b_, "B": B, "expires": time.time() + 300}
    return {"ChallengeName": "PASSWORD_VERIFIER", "ChallengeParameters": {
        "SALT": format(u["salt"], "x"), "SECRET_BLOCK": block, "SRP_B": format(B, "x"),
        "USERNAME": u["sub"], "USER_ID_FOR_SRP": u["sub"]}}

def op_RespondToAuthChallenge(b, host):
    cid = check_client(b)
    r = b.get("ChallengeResponses") or {}
    if b.get("ChallengeName") != "PASSWORD_VERIFIER":
        raise Fault("InvalidParameterException", "Unsupported challenge %s" % b.get("ChallengeName"))
    u = find_user(r.get("USERNAME"))
    check_secret(cid, r.get("SECRET_HASH"), r.get("USERNAME") or "")
    state = PENDING.pop(r.get("PASSWORD_CLAIM_SECRET_BLOCK") or "", None)
    if state is None or state["sub"] != u["sub"] or state["client"] != cid or state["expires"] < time.time():
        raise Fault("NotAuthorizedException", "Invalid session for the user.")
    A, B, v = state["A"], state["B"], u["verifier"]
    uu = num(sha(tba(A), tba(B)))
    S = pow(A * pow(v, uu, N) % N, state["b"], N)
    key = hkdf16(tba(S), tba(uu))
    msg = u["pool"].encode() + u["sub"].encode() + base64.b64decode(r["PASSWORD_CLAIM_SECRET_BLOCK"]) + (r.get("TIMESTAMP") or "").encode()
    want = hmac.new(key, msg, hashlib.sha256).digest()
    try:
        given = base64.b64decode(r.get("PASSWORD_CLAIM_SIGNATURE") or "")
    except ValueError:
        given = b""
    if not hmac.compare_digest(want, given): raise Fault("NotAuthorizedException", "Incorrect username or password.")
    confirmed(u)
    return {"AuthenticationResult": tokens(u, cid, host), "ChallengeParameters": {}}

def op_GetUser(b, host):
    u = session_user(b.get("AccessToken"))
    return {"Username": u["sub"], "UserAttributes": attr_list(u), "MFAOptions": []}

def op_ForgotPassword(b, host):
    cid = check_client(b)
    u = find_user(b.get("Username"))
    check_secret(cid, b.get("SecretHash"), b.get("Username") or "", *names_of(u))
    if u["status"] != "CONFIRMED" or u["attrs"].get("email_verified") != "true":
        raise Fault("InvalidParameterException", "Cannot reset password for the user as there is no registered/verified email or phone_number")
    return {"CodeDeliveryDetails": send_code(u, "forgot")}

def op_ConfirmForgotPassword(b, host):
    cid = check_client(b)
    u = find_user(b.get("Username"))
    check_secret(cid, b.get("SecretHash"), b.get("Username") or "", *names_of(u))
    c = u["codes"].get("forgot")
    use_code(u, "forgot", b.get("ConfirmationCode"))
    try:
        set_password(u, b.get("Password") or "")
    except Fault:
        u["codes"]["forgot"] = c  # a refused password leaves the code usable, as Cognito does
        raise
    return {}

def op_ChangePassword(b, host):
    u = session_user(b.get("AccessToken"))
    if not password_ok(u, b.get("PreviousPassword") or ""): raise Fault("NotAuthorizedException", "Incorrect username or password.")
    set_password(u, b.get("ProposedPassword") or "")
    return {}

def op_UpdateUserAttributes(b, host):
    u = session_user(b.get("AccessToken"))
    attrs = {a["Name"]: str(a.get("Value", "")) for a in b.get("UserAttributes") or []}
    if "sub" in attrs: raise Fault("InvalidParameterException", "Cannot modify the non-mutable attribute sub")
    sent = []
    email = attrs.pop("email", None)
    attrs.pop("email_verified", None)
    u["attrs"].update(attrs)
    if email is not None and email.strip().lower() != u["attrs"]["email"]:
        email = email.strip().lower()
        other = find_user(email, required=False)
        if other and other is not u: raise Fault("AliasExistsException", "An account with the given email already exists.")
        u["attrs"]["email"], u["attrs"]["email_verified"] = email, "false"
        sent.append(send_code(u, "email"))
    return {"CodeDeliveryDetailsList": sent}

def op_DeleteUserAttributes(b, host):
    u = session_user(b.get("AccessToken"))
    for name in b.get("UserAttributeNames") or []:
        if name in ("sub", "email"): raise Fault("InvalidParameterException", "Cannot delete the attribute %s" % name)
        u["attrs"].pop(name, None)
    return {}

def op_GetUserAttributeVerificationCode(b, host):
    u = session_user(b.get("AccessToken"))
    if b.get("AttributeName") != "email": raise Fault("InvalidParameterException", "Only email is verified here")
    return {"CodeDeliveryDetails": send_code(u, "email")}

def op_VerifyUserAttribute(b, host):
    u = session_user(b.get("AccessToken"))
    if b.get("AttributeName") != "email": raise Fault("InvalidParameterException", "Only email is verified here")
    use_code(u, "email", b.get("Code"))
    u["attrs"]["email_verified"] = "true"
    return {}

def revoke_all(u):
    u["jtis"].clear()
    for t in [t for t, r in REFRESH.items() if r["sub"] == u["sub"]]: del REFRESH[t]

def op_GlobalSignOut(b, host):
    revoke_all(session_user(b.get("AccessToken")))
    return {}

def op_RevokeToken(b, host):
    REFRESH.pop(b.get("Token") or "", None)
    return {}

def op_DeleteUser(b, host):
    u = session_user(b.get("AccessToken"))
    revoke_all(u)
    del USERS[u["sub"]]
    return {}

def op_ConfirmDevice(b, host): return {"UserConfirmationNecessary": False}
def op_ListDevices(b, host): return {"Devices": []}
def op_ok(b, host): return {}
for _name in ("ForgetDevice", "UpdateDeviceStatus", "SetUserSettings", "SetUserMFAPreference"):
    globals()["op_" + _name] = op_ok

# ---------------------------------------------------------------- test helpers and plumbing
def helper(method, path, body):
    if method == "POST" and path == "/_reset":
        for d in (USERS, PENDING, REFRESH, LAST_CODES): d.clear()
        return 200, {}
    if method == "GET" and path == "/_users":
        return 200, [{"sub": u["sub"], "email": u["attrs"]["email"], "status": u["status"],
                      "attributes": u["attrs"]} for u in USERS.values()]
    if path.startswith("/_codes"):
        email = (path[len("/_codes/"):] or (body or {}).get("email") or "").strip().lower()
        hit = LAST_CODES.get(email)
        return (200, hit) if hit else (404, {"message": "No code was sent to %s" % email})
    if method == "POST" and path == "/_seed":
        cid = next(iter(CLIENTS))
        attrs = {k: body[k] for k in ("given_name", "family_name") if body.get(k)}
        u = new_user(body.get("email") or "", body.get("password") or "", attrs, cid)
        if body.get("confirmed", True): u["status"], u["attrs"]["email_verified"] = "CONFIRMED", "true"
        return 200, {"sub": u["sub"], "email": u["attrs"]["email"], "status": u["status"]}
    return 404, {"message": "%s /cognito%s is not served here" % (method, path)}

def handle(method, sub_path, headers, body):
    """server.py's hook: (status, headers, body) for one request under /cognito/."""
    out_headers = {"Content-Type": "application/x-amz-json-1.1", "x-amzn-RequestId": str(uuid.uuid4())}
    target = headers.get("X-Amz-Target") or ""
    try:
        data = json.loads(body or b"{}") if (body or b"").strip() else {}
        if not isinstance(data, dict): raise Fault("SerializationException", "The request body must be a JSON object")
        path = "/" + sub_path.strip("/")
        if path.startswith("/_"):
            status, result = helper(method, path, data)
            return status, {"Content-Type": "application/json"}, json.dumps(result)
        op = globals().get("op_" + target.rpartition(".")[2]) if method == "POST" and target.startswith("AWSCognitoIdentityProviderService.") else None
        if op is None: raise Fault("UnknownOperationException", "Unknown operation %s" % (target or method + " " + sub_path))
        return 200, out_headers, json.dumps(op(data, headers.get("Host")))
    except Fault as f:
        return 400, dict(out_headers, **{"x-amzn-ErrorType": f.kind + ":"}), json.dumps({"__type": f.kind, "message": f.message})
    except (ValueError, KeyError, TypeError, AttributeError) as e:
        kind = "SerializationException" if isinstance(e, ValueError) else "InvalidParameterException"
        return 400, dict(out_headers, **{"x-amzn-ErrorType": kind + ":"}), json.dumps({"__type": kind, "message": str(e)})
