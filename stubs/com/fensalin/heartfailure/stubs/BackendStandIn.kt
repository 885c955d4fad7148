// Backend stand-in: an in-process, in-memory replacement of the heart-failure service (accounts, field model, evaluations).
package com.fensalin.heartfailure.stubs

import com.fensalin.heartfailure.feature.model.ItemRepository
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object BackendStandIn {
    /** Base URL of the stand-in, started on first use; its single dispatcher thread serves requests one at a time. */
    val url: String by lazy { start() }

    private class Account(val id: String, val username: String, val email: String, val password: String, val code: String) {
        var verified = false
    }
    private class Evaluation(val id: Int, val owner: Account, val request: Map<*, *>, val created: String)
    private class Request(val body: Map<*, *>, val query: Map<String, String>, val origin: String?)
    private class Reply(val code: Int, val body: Any)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val secret = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val base64 = Base64.getUrlEncoder().withoutPadding()
    private val accounts = mutableMapOf<String, Account>()
    private val evaluations = mutableMapOf<Int, Evaluation>()
    private var lastEvaluationId = 0

    private val openRoutes: Map<String, (Request) -> Reply> = mapOf(
        "POST /api/account/authenticate" to ::authenticate,
        "POST /api/account/register" to ::register,
        "GET /api/account/confirm-email" to ::confirmEmail,
        "GET ${URI(ItemRepository.ITEMS_URL).path.lowercase()}" to { _: Request -> Reply(200, FIELD_MODEL) }
    )
    private val tokenRoutes: Map<String, (Request, Account) -> Reply> = mapOf(
        "GET /api/v1/values/getallevaluations" to { _: Request, user: Account ->
            Reply(200, mapOf("evaluations" to evaluations.values.filter { it.owner == user }.sortedByDescending { it.id }.map(::wire)))
        },
        "POST /api/v1/values/evaluate" to { r: Request, _: Account -> evaluate(r.body) },
        "POST /api/v1/values/saveevaluation" to ::save,
        "GET /api/evaluation/getevaluationbyid" to { r: Request, user: Account ->
            evaluationOf(r, user)?.let { Reply(200, wire(it)) } ?: refusal(404, "Evaluation ${r.query["id"]} not found.")
        },
        "GET /evaluation/deleteevaluationbyid" to { r: Request, user: Account ->
            evaluationOf(r, user)?.let { evaluations.remove(it.id); Reply(200, mapOf("stat" to "OK", "msg" to "Evaluation deleted.")) }
                ?: Reply(200, mapOf("stat" to "ERROR", "msg" to "Evaluation ${r.query["id"]} not found."))
        }
    )

    private fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/") { exchange ->
            try {
                respond(exchange, handle(exchange))
            } finally {
                exchange.close()
            }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    private fun handle(exchange: HttpExchange): Reply = try {
        val path = exchange.requestURI.path.lowercase().trimEnd('/')
        val key = "${exchange.requestMethod} $path"
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=').lowercase() to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.reader().readText()
        val body = runCatching { if (text.isBlank()) emptyMap<Any, Any>() else json.fromJson(text) as Map<*, *> }.getOrNull()
        val request = Request(body ?: emptyMap<Any, Any>(), query, exchange.requestHeaders.getFirst("Origin"))
        val handler = tokenRoutes[key]
        when {
            body == null -> refusal(400, "The request body is not a JSON object.")
            handler != null -> userOf(exchange.requestHeaders.getFirst("Authorization"))?.let { handler(request, it) }
                ?: refusal(401, "Authorization has been denied for this request.")
            key in openRoutes -> openRoutes.getValue(key)(request)
            (openRoutes.keys + tokenRoutes.keys).any { it.endsWith(" $path") } -> refusal(405, "Method not allowed.")
            else -> refusal(404, "No endpoint at ${exchange.requestURI.path}.")
        }
    } catch (e: Exception) {
        refusal(500, e.toString())
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = (reply.body as? String ?: json.toJson(reply.body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The service's envelope (LoginResponse, RegisterResponse, ConfirmEmailResponse) for account answers and every refusal. */
    private fun envelope(data: Any?, message: String, succeeded: Boolean = true) =
        mapOf("Succeeded" to succeeded, "Message" to message, "Data" to data)

    private fun refusal(code: Int, message: String) = Reply(code, envelope(null, message, false))

    private fun authenticate(r: Request): Reply {
        val email = r.body["Email"] as? String ?: ""
        val account = accounts[email.lowercase()] ?: return refusal(400, "No Accounts Registered with $email.")
        if (account.password != r.body["Password"]) return refusal(400, "Invalid Credentials for '$email'.")
        val user = mapOf(
            "Id" to account.id, "UserName" to account.username, "Email" to account.email, "Roles" to listOf("Basic"),
            "IsVerified" to account.verified, "JWToken" to token(account)
        )
        return Reply(200, envelope(user, "Authenticated ${account.username}"))
    }

    private fun register(r: Request): Reply {
        val email = (r.body["Email"] as? String).orEmpty().trim()
        val password = (r.body["Password"] as? String).orEmpty()
        return when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> refusal(400, "'$email' is not a valid email address.")
            email.lowercase() in accounts -> refusal(400, "Email $email is already registered.")
            password.length < 6 -> refusal(400, "Passwords must be at least 6 characters.")
            password != r.body["ConfirmPassword"] -> refusal(400, "'Confirm Password' must be equal to 'Password'.")
            else -> {
                val username = (r.body["UserName"] as? String)?.takeIf { it.isNotBlank() } ?: email
                val account = Account(UUID.randomUUID().toString(), username, email, password, UUID.randomUUID().toString())
                accounts[email.lowercase()] = account
                val link = (r.origin ?: url).trimEnd('/') + "/api/account/confirm-email/?userId=${account.id}&code=${account.code}"
                Reply(200, envelope(account.id, "User Registered. Please confirm your account by visiting this URL $link"))
            }
        }
    }

    private fun confirmEmail(r: Request): Reply {
        val account = accounts.values.find { it.id == r.query["userid"] && it.code == r.query["code"] }
            ?: return refusal(400, "An error occured while confirming the account.")
        account.verified = true
        return Reply(200, envelope(account.id, "Account Confirmed for ${account.email}. You can now log in."))
    }

    /** JWT-like "header.payload.signature", HMAC-SHA256 signed with a secret of this run; valid for a day. */
    private fun token(account: Account): String {
        val header = base64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = mapOf("sub" to account.id, "email" to account.email, "exp" to nowSeconds() + 86_400)
        val payload = base64.encodeToString(json.toJson(claims).toByteArray())
        return "$header.$payload.${sign("$header.$payload")}"
    }

    private fun sign(text: String): String =
        base64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(text.toByteArray()))

    private fun userOf(authorization: String?): Account? {
        val parts = authorization?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.split('.') ?: return null
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
        val claims = json.fromJson(String(Base64.getUrlDecoder().decode(parts[1]))) as Map<*, *>
        if ((claims["exp"] as Number).toLong() < nowSeconds()) return null
        return accounts.values.find { it.id == claims["sub"] }
    }

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    /** The answer groups the sent inputs by the categories of the field model, after the sent flags. */
    private fun evaluate(body: Map<*, *>): Reply {
        val rows = inputRows(body["inputs"])
        if (rows.isEmpty()) return Reply(200, mapOf("status" to "ERROR", "message" to "No inputs were sent to evaluate."))
        val summary = listOf(
            "Pulmonary arterial hypertension" to if (body["isPAH"] == true) "Yes" else "No",
            "Heart failure evaluation" to if (body["forHF"] == true) "Yes" else "No"
        )
        val groups = listOf(group("Evaluation", summary)) +
            rows.groupBy({ it.first }, { it.second }).map { (category, fields) -> group(category, fields) }
        return Reply(200, mapOf("status" to "OK", "Outputs" to groups))
    }

    private fun group(name: String, fields: List<Pair<String, String>>) =
        mapOf("groupname" to name, "fields" to fields.map { mapOf("par" to it.first, "val" to it.second) })

    private fun save(r: Request, user: Account): Reply {
        val name = r.body["Name"] as? String ?: ""
        return when {
            (r.body["Inputs"] as? String).isNullOrBlank() ->
                Reply(200, mapOf("status" to "ERROR", "message" to "The evaluation has no inputs to save."))
            name.length > 50 -> Reply(200, mapOf("status" to "ERROR", "message" to "The name must be at most 50 characters."))
            else -> {
                val id = (r.body["EvaluationID"] as? Number)?.toInt()?.takeIf { evaluations[it]?.owner == user } ?: ++lastEvaluationId
                val created = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString()
                evaluations[id] = Evaluation(id, user, r.body, created)
                Reply(200, mapOf("status" to "OK", "message" to "Evaluation saved."))
            }
        }
    }

    private fun evaluationOf(r: Request, user: Account) =
        r.query["id"]?.toIntOrNull()?.let { evaluations[it] }?.takeIf { it.owner == user }

    /** A saved evaluation as the app reads it (SavedEvaluation). */
    private fun wire(e: Evaluation) = mapOf(
        "ID" to e.id, "IsPAH" to flag(e.request["IsPAH"]), "ForHF" to flag(e.request["forHf"]),
        "Name" to (e.request["Name"] ?: ""), "createdate" to e.created, "SBP" to int(e.request["SBP"]),
        "DBP" to int(e.request["DBP"]), "gender" to int(e.request["Gender"]), "inputs" to e.request["Inputs"],
        "age" to int(e.request["Age"]), "evaluatedBy" to e.owner.username
    )

    private fun flag(value: Any?) = if (value == true) 1 else 0
    private fun int(value: Any?) = (value as? Number)?.toInt() ?: 0

    private class ModelField(val field: Map<*, *>, val parent: Map<*, *>?, val category: String) {
        val title get() = "${field["title"]}"
    }

    /** Every field of FIELD_MODEL by id, with its parent and the title of its nearest category. */
    private val model: Map<Int, ModelField> by lazy {
        val byId = mutableMapOf<Int, ModelField>()
        fun walk(field: Map<*, *>, parent: Map<*, *>?, category: String) {
            val own = if (field["type"] == "category") "${field["title"]}" else category
            byId[int(field["id"])] = ModelField(field, parent, own)
            (field["children"] as? List<*>).orEmpty().forEach { walk(it as Map<*, *>, field, own) }
        }
        (json.fromJson(FIELD_MODEL) as List<*>).forEach { walk(it as Map<*, *>, null, "") }
        byId
    }

    /** The app's "id=value&..." inputs (FieldParser) as (category, parameter to value); category selections are left out. */
    private fun inputRows(inputs: Any?): List<Pair<String, Pair<String, String>>> =
        (inputs as? String).orEmpty().split('&').filter { '=' in it }.mapNotNull { pair ->
            val id = pair.substringBefore('=')
            val value = URLDecoder.decode(pair.substringAfter('='), "UTF-8")
            val f = id.toIntOrNull()?.let { model[it] } ?: return@mapNotNull "Other inputs" to (id to value)
            val children = (f.field["children"] as? List<*>).orEmpty().map { (it as Map<*, *>)["title"] }
            when {
                f.field["type"] in setOf("category", "group") || value.isBlank() || value == "false" -> null
                f.field["type"] == "option_item" -> f.category to ("${f.parent?.get("title")}" to f.title)
                f.field["type"] == "option_binary" -> f.category to (f.title to "${if (value == "1") children.first() else children.last()}")
                value == "true" -> f.category to (f.title to "Yes")
                else -> f.category to (f.title to value)
            }
        }
}
