#!/usr/bin/env python3
"""Flattens tools/seed-deps.txt into one locked dependency list in pom.xml (between the LOCKED markers).

Every artifact of the graph appears once, at the highest version asked for anywhere (tools/pins.txt wins),
with the type its POM declares and all its own dependencies excluded, so Maven resolves nothing itself.
Run by hand when versions change: python3 tools/lock.py
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2/'
HERE = os.path.dirname(os.path.abspath(__file__))
CACHE = os.path.expanduser('~/.m2/lock-cache')
NS = ''


def fetch(g, a, v, ext='pom'):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            data = urllib.request.urlopen(REPO + path, timeout=60).read()
        except Exception:
            return None
        with open(local, 'wb') as f:
            f.write(data)
    with open(local, 'rb') as f:
        return f.read()


def exists(g, a, v, ext):
    req = urllib.request.Request(REPO + f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}", method='HEAD')
    try:
        return urllib.request.urlopen(req, timeout=60).status == 200
    except Exception:
        return False


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            rank = 1 if p.lower().startswith(('alpha', 'beta', 'rc')) else 3 if p == 'android' else 0
            out.append((rank, 0, p))
    return out


def txt(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    def __init__(self, g, a, v):
        data = fetch(g, a, v)
        if data is None:
            raise SystemExit(f'no POM for {g}:{a}:{v}')
        root = ET.fromstring(re.sub(rb'\s[\w:]*:?[\w]+:[\w]+="[^"]*"|\sxmlns="[^"]*"', b'', data))
        self.root, self.g, self.a, self.v = root, g, a, v
        self.props, self.managed = {}, {}
        parent = root.find(NS + 'parent')
        if parent is not None:
            pp = Pom(txt(parent, 'groupId'), txt(parent, 'artifactId'), txt(parent, 'version'))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
        self.props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
        props = root.find(NS + 'properties')
        if props is not None:
            for p in props:
                self.props[p.tag.replace(NS, '')] = (p.text or '').strip()
        self.packaging = txt(root, 'packaging') or 'jar'
        dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
        if dm is not None:
            for d in dm.findall(NS + 'dependency'):
                dg, da, dv = (self.sub(txt(d, k)) for k in ('groupId', 'artifactId', 'version'))
                if txt(d, 'scope') == 'import':
                    self.managed.update(Pom(dg, da, dv).managed)
                else:
                    self.managed[(dg, da)] = dv

    def sub(self, s):
        for _ in range(5):
            if not s or '${' not in s:
                break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s

    def deps(self):
        ds = self.root.find(NS + 'dependencies')
        for d in ([] if ds is None else ds.findall(NS + 'dependency')):
            scope = txt(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or txt(d, 'optional') == 'true':
                continue
            g, a = self.sub(txt(d, 'groupId')), self.sub(txt(d, 'artifactId'))
            v = self.sub(txt(d, 'version')) or self.managed.get((g, a))
            if v:
                yield g, a, re.sub(r'[\[\]()]', '', v).split(',')[0]


def main():
    def lines(name):
        with open(os.path.join(HERE, name)) as f:
            return [l.split('#')[0].strip() for l in f if l.split('#')[0].strip()]
    pins = {}
    for l in lines('pins.txt'):
        g, a, v = l.split(':')
        pins[(g, a)] = v
    def pinned(g, a, v):
        return pins.get((g, a)) or pins.get((g, '*')) or v
    chosen, types = {}, {}
    for l in lines('seed-deps.txt'):
        g, a, v = l.split(':')
        chosen[(g, a)] = pinned(g, a, v)
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(chosen.items()):
            if (g, a, v) in types:
                continue
            if v == '-':  # pinned out: another artifact holds these classes
                types[(g, a, v)] = None
                continue
            pom = Pom(g, a, v)
            types[(g, a, v)] = pom.packaging
            for dg, da, dv in pom.deps():
                dv = pinned(dg, da, dv)
                old = chosen.get((dg, da))
                if old is None or ((dg, da) not in pins and (dg, '*') not in pins and vkey(dv) > vkey(old)):
                    chosen[(dg, da)] = dv
                    changed = True
    from concurrent.futures import ThreadPoolExecutor
    def kind(item):
        (g, a), v = item
        if v == '-':
            return None
        first = 'aar' if types[(g, a, v)] == 'aar' else 'jar'
        for t in (first, 'aar' if first == 'jar' else 'jar'):
            if exists(g, a, v, t):
                return t
        return None  # a POM with no file of its own
    items = sorted(chosen.items())
    with ThreadPoolExecutor(16) as pool:
        kinds = list(pool.map(kind, items))
    out = []
    for ((g, a), v), t in zip(items, kinds):
        if t is None:
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + ('<type>aar</type>' if t == 'aar' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = os.path.join(HERE, '..', 'pom.xml')
    with open(pom) as f:
        text = f.read()
    text = re.sub(r'(<!-- LOCKED BEGIN -->\n).*?(\s*<!-- LOCKED END -->)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), text, flags=re.S)
    with open(pom, 'w') as f:
        f.write(text)
    print(len(out), 'artifacts locked')


if __name__ == '__main__':
    main()
